/*
 * Holds one notification read from JSON, with display getters that choose between two pairs of
 * optional reference fields.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiNotification(
    val id: Int,
    val title: String,
    val message: String,
    val target_type: String? = null,
    val target_id: Int? = null,
    val reference_type: String? = null,
    val reference_id: Int? = null,
    val is_read: Int? = 0,
    val created_at: String? = null
) {
    /**
     * reference_type wins over target_type; if both are null, the result is product.
     */
    val displayReferenceType: String
        get() = reference_type ?: target_type ?: "product"

    val displayReferenceId: Int?
        get() = reference_id ?: target_id
}
