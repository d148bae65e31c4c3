/*
 * Holds one product as an immutable value; unit_price defaults to 0.0.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_products")
data class LocalProduct(
    @PrimaryKey val id: Int,
    val name: String,
    val type: String,
    val status: String,
    val unit_price: Double = 0.0,
    val created_at: String? = null
)
