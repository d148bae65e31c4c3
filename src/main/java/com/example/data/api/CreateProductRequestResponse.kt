/*
 * Response model with required request_id and invoice_no; status defaults to "pending", created_at
 * to null.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateProductRequestResponse(
    val request_id: Int,
    @Json(name = "invoice_no") val invoice_no: String,
    val status: String? = "pending",
    val created_at: String? = null
)
