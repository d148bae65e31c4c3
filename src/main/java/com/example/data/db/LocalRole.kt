/*
 * Room table row mapping a role id to its role name.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_roles")
data class LocalRole(
    @PrimaryKey val id: Int,
    val role_name: String
)
