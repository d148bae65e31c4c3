/*
 * Holds one customer record in the JSON shape used for sync, with property names equal to the
 * keys; only latitude, longitude and location fall back to null defaults.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSyncCustomer(
    val local_id: String,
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
    val product_interests: List<Int>,
    val picture: String?,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: String? = null
)
