/*
 * Room row for one user; state_id, lga_id, ward_id and picture may be null, and token defaults to
 * null.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_users")
data class LocalUser(
    @PrimaryKey val id: Int,
    val fullname: String,
    val phone: String,
    val email: String,
    val role: String,
    val state_id: Int?,
    val lga_id: Int?,
    val ward_id: Int?,
    val picture: String?,
    val token: String? = null
)
