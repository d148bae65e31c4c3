/*
 * Room table row storing a state's name under a caller-supplied id.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_states")
data class LocalState(
    @PrimaryKey val id: Int,
    val name: String
)
