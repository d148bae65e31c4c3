/*
 * Holds a state record whose label may arrive as either state_name or name.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiState(
    val id: Int,
    @Json(name = "state_name") val state_name: String? = null,
    val name: String? = null
) {
    /**
     * Prefers state_name, then name, and otherwise returns an empty string.
     */
    val displayName: String get() = state_name ?: name ?: ""
}
