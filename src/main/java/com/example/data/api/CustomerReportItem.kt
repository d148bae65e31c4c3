/*
 * Report row with required date and total_registrations, plus an optional total defaulting to
 * null.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerReportItem(
    val date: String,
    val total_registrations: Int,
    @Json(name = "total") val total: Int? = null
)
