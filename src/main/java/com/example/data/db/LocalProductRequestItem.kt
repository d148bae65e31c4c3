/*
 * Room row for one product line of a locally stored request, pairing requested and supplied
 * figures.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "local_product_request_items")
data class LocalProductRequestItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val local_request_id: Int,
    val server_item_id: Int? = null,
    val product_id: Int,
    val product_name: String,
    val requested_quantity: Int,
    val supplied_quantity: Int,
    val requested_unit_price: Double,
    val supplied_unit_price: Double,
    val requested_amount: Double,
    val supplied_amount: Double
)
