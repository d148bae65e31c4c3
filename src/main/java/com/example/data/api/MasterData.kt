/*
 * Groups lists of states, lgas, wards, products and related records with a server time. Only the
 * first four lists are non-null, and roles, customers and product_requests default to null when
 * omitted.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterData(
    val states: List<ApiState>,
    val lgas: List<ApiLga>,
    val wards: List<ApiWard>,
    val products: List<ApiProduct>,
    val customer_types: List<ApiCustomerType>?,
    val business_types: List<ApiBusinessType>?,
    val roles: List<ApiRole>? = null,
    val customers: List<ApiCustomer>? = null,
    val product_requests: List<ApiProductRequest>? = null,
    val server_time: String?
)
