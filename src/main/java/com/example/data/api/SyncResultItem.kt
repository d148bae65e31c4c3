/*
 * Holds one item's outcome from a sync request, read from JSON by Moshi.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncResultItem(
    val local_id: String,
    val status: Boolean,
    val message: String,
    val customer_id: Int?,
    val picture: String?
)
