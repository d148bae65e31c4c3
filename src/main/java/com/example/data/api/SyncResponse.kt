/*
 * Sync reply envelope whose status flag, message and data payload may each be absent.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncResponse(
    val status: Boolean?,
    val message: String?,
    val data: SyncResponseData?
)
