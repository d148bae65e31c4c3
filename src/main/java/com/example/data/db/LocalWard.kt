/*
 * Room row holding a ward's name and lga_id under a given id.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_wards")
data class LocalWard(
    @PrimaryKey val id: Int,
    val lga_id: Int,
    val name: String
)
