/*
 * JSON reply holding an invoice number and a status text, both required.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordSupplyResponse(
    val invoice_no: String,
    val status: String
)
