/*
 * A customer as the server lists, shows and returns it, with the names of its state, LGA and ward,
 * the registering agent and the sync and location details when the server gives them.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCustomer(
    val id: Int,
    val local_id: String?,
    val fullname: String,
    val phone: String,
    val address: String,
    val business_name: String,
    val business_type: String,
    val customer_type: String,
    val state_id: Int,
    val lga_id: Int,
    val ward_id: Int,
    val state_name: String? = null,
    val lga_name: String? = null,
    val ward_name: String? = null,
    val product_interests: List<Int>? = null,
    val picture: String? = null,
    val agent_name: String? = null,
    val created_at: String? = null,
    val synced_at: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val location: String? = null
)
