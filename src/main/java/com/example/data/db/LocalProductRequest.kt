/*
 * Holds one product request as an immutable value: customer details, state, lga and ward ids,
 * requested against supplied quantities and amounts, and sync bookkeeping such as status, retry
 * count and last error.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Callers must supply every field except id, the server ids, synced_at, the attempt fields and
 * error_message; id and retry_count default to 0.
 */
@Entity(tableName = "local_product_requests")
data class LocalProductRequest(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val server_request_id: Int? = null,
    val invoice_no: String,
    val server_invoice_no: String? = null,
    val customer_id: Int,
    val customer_name: String,
    val customer_phone: String,
    val customer_address: String,
    val business_name: String,
    val business_type: String,
    val customer_type: String,
    val state_id: Int,
    val lga_id: Int,
    val ward_id: Int,
    val requested_by: String,
    val request_status: String,
    val total_requested_quantity: Int,
    val total_supplied_quantity: Int,
    val requested_total_amount: Double,
    val supplied_total_amount: Double,
    val sync_status: String,
    val created_at: String,
    val synced_at: String? = null,
    val retry_count: Int = 0,
    val last_attempt_day: String = "",
    val last_attempt_time: Long = 0L,
    val error_message: String? = null
)
