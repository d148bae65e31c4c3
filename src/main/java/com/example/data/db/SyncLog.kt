/*
 * Room row logging one sync attempt for a record, with retry count, response and status change.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key; timestamp is kept as plain text.
 */
@Entity(tableName = "sync_logs")
data class SyncLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val record_id: String,
    val record_type: String,
    val attempt_number: Int,
    val retry_count: Int,
    val response_message: String?,
    val status_change: String,
    val timestamp: String
)
