/*
 * One customer type of the master data, and one business type, which has the same shape.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCustomerType(
    val id: String,
    val name: String
)

@JsonClass(generateAdapter = true)
data class ApiBusinessType(
    val id: String,
    val name: String
)
