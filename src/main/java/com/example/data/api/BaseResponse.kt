/*
 * Generic response envelope with a success flag, a message and an optional payload.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    val status: Boolean,
    val message: String,
    val data: T? = null
)
