/*
 * Room row in sync_queue tracking a record's sync status and error; updated_at defaults to
 * construction time.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sync_queue")
data class SyncQueueItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val local_id: String,
    val status: String,
    val error_message: String? = null,
    val updated_at: Long = System.currentTimeMillis()
)
