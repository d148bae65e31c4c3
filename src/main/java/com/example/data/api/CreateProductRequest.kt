/*
 * Request body that pairs a customer id with product line items.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateProductRequest(
    val customer_id: Int,
    val items: List<CreateProductRequestItem>
)
