/*
 * Sync outcome counts, all required integers, plus an optional list of per-record results.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncResponseData(
    val total_records: Int,
    val successful_records: Int,
    val failed_records: Int,
    val results: List<SyncResultItem>?
)
