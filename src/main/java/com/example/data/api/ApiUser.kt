/*
 * Holds one user record as read from and written to JSON, where the last four text fields fall
 * back to null when absent.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUser(
    val id: Int,
    val fullname: String,
    val phone: String,
    val email: String,
    val role: String,
    val state_id: Int?,
    val lga_id: Int?,
    val ward_id: Int?,
    val picture: String? = null,
    val id_card: String? = null,
    val address: String? = null,
    val status: String? = null,
)
