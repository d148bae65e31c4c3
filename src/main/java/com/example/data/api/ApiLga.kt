/*
 * Holds an ApiLga record read by Moshi; displayName prefers lga_name, then name, then an empty
 * string.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiLga(
    val id: Int,
    val state_id: Int,
    @Json(name = "lga_name") val lga_name: String? = null,
    val name: String? = null
) {
    val displayName: String get() = lga_name ?: name ?: ""
}
