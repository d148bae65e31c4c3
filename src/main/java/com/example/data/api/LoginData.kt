/*
 * Holds a login result: token, expiry string and user, each nullable.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    val token: String?,
    val expires_at: String?,
    val user: ApiUser?
)
