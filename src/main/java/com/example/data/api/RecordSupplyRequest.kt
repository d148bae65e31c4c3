/*
 * Request body pairing an invoice number with its supplied line items.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordSupplyRequest(
    val invoice_no: String,
    val items: List<RecordSupplyItem>
)
