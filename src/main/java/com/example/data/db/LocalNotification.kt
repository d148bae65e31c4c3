/*
 * Room table of notifications keyed by Int id, with is_read starting false and target_id optional.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_notifications")
data class LocalNotification(
    @PrimaryKey val id: Int,
    val title: String,
    val message: String,
    val target_type: String,
    val target_id: Int?,
    val is_read: Boolean = false,
    val created_at: String = ""
)
