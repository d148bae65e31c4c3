/*
 * One line of a product request: a product id and a quantity.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateProductRequestItem(
    val product_id: Int,
    val quantity: Int
)
