/*
 * Join table linking a customer's local_id to product ids; the composite key rejects duplicate
 * pairs.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.Index

/**
 * The extra product_id index serves lookups by product, since the key leads with
 * customer_local_id.
 */
@Entity(
    tableName = "local_customer_product_interests",
    primaryKeys = ["customer_local_id", "product_id"],
    indices = [Index(value = ["product_id"])]
)
data class LocalCustomerProductInterest(
    val customer_local_id: String,
    val product_id: Int
)
