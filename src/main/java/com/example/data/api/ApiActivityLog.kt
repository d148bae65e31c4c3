/*
 * One activity log entry. fullname and details may be null, and every other field is required.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiActivityLog(
    val id: Int,
    val user_id: Int,
    val fullname: String?,
    val action: String,
    val details: String?,
    val created_at: String
)
