/*
 * Role from JSON; displayName prefers role_name, then name, otherwise an empty string.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRole(
    val id: Int,
    @Json(name = "role_name") val role_name: String? = null,
    val name: String? = null
) {
    val displayName: String
        get() = role_name ?: name ?: ""
}
