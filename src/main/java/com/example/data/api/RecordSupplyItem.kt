/*
 * Holds one supplied line item: item id, quantity and unit price.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordSupplyItem(
    val item_id: Int,
    val quantity_supplied: Int,
    val supplied_unit_price: Double
)
