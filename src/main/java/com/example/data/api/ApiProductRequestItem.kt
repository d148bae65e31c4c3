/*
 * Holds one line of a product request, pairing requested quantity, price and amount with supplied
 * ones.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

/**
 * Supplied fields may be absent and decode as null.
 */
@JsonClass(generateAdapter = true)
data class ApiProductRequestItem(
    val id: Int,
    val product_id: Int,
    val product_name: String? = null,
    val requested_quantity: Int,
    val supplied_quantity: Int? = null,
    val requested_unit_price: Double,
    val supplied_unit_price: Double? = null,
    val requested_amount: Double,
    val supplied_amount: Double? = null
)
