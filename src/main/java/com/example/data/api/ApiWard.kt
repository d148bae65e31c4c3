/*
 * Describes a ward linked to an lga_id, whose label may arrive under ward_name or name.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiWard(
    val id: Int,
    val lga_id: Int,
    @Json(name = "ward_name") val ward_name: String? = null,
    val name: String? = null
) {
    /**
     * Prefers ward_name, then name, and returns an empty string when both are null.
     */
    fun getDisplayName(): String = ward_name ?: name ?: ""
}
