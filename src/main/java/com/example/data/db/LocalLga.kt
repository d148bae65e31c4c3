/*
 * Room table of LGAs, each tied to a row in the states table through state_id.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a LocalState also deletes its LGAs; inserting an LGA whose state_id matches no state
 * fails the key check.
 */
@Entity(
    tableName = "local_lgas",
    foreignKeys = [
        ForeignKey(
            entity = LocalState::class,
            parentColumns = ["id"],
            childColumns = ["state_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["state_id"])]
)
data class LocalLga(
    @PrimaryKey val id: Int,
    val state_id: Int,
    val name: String
)
