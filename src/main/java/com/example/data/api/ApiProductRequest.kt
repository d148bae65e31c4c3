/*
 * Holds one product request decoded from JSON by Moshi, with customer details, totals and optional
 * line items; property names are used as the JSON keys exactly.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON missing a field with no default, such as invoice_no or
 * request_status; defaulted fields may be left out.
 */
@JsonClass(generateAdapter = true)
data class ApiProductRequest(
    val id: Int,
    val invoice_no: String,
    val customer_id: Int,
    val customer_name: String? = null,
    val customer_phone: String? = null,
    val customer_address: String? = null,
    val business_name: String? = null,
    val business_type: String? = null,
    val customer_type: String? = null,
    val state_id: Int? = null,
    val lga_id: Int? = null,
    val ward_id: Int? = null,
    val requested_by: String? = null,
    val request_status: String,
    val total_requested_quantity: Int,
    val total_supplied_quantity: Int? = null,
    val requested_total_amount: Double,
    val supplied_total_amount: Double? = null,
    val created_at: String,
    val items: List<ApiProductRequestItem>? = null
)
