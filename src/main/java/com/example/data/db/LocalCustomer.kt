/*
 * Room table row for a customer, keyed by the string local_id, holding profile fields plus sync
 * bookkeeping: a nullable server id, sync status and time, retry count, last attempt and error
 * text.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing sync_status lets queries that filter customers by status avoid a full table scan.
 */
@Entity(
    tableName = "local_customers",
    indices = [Index(value = ["sync_status"])]
)
/**
 * Columns with defaults (server id, synced_at, coordinates, retry_count 0, last_attempt_time 0L)
 * may be omitted when a row is first built.
 */
data class LocalCustomer(
    @PrimaryKey val local_id: String,
    val server_customer_id: Int? = null,
    val device_id: String,
    val fullname: String,
    val phone: String,
    val address: String,
    val business_name: String,
    val business_type: String,
    val customer_type: String,
    val state_id: Int,
    val lga_id: Int,
    val ward_id: Int,
    val product_interests: String,
    val picture: String?,
    val sync_status: String,
    val created_at: String,
    val synced_at: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: String? = null,
    val retry_count: Int = 0,
    val last_attempt_day: String = "",
    val last_attempt_time: Long = 0L,
    val error_message: String? = null
)
