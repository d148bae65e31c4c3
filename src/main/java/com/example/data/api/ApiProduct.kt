/*
 * Holds one product from the API, with every field optional. The getDisplay methods pick
 * fallbacks: product_name and product_type win over name and type, while id wins over product_id.
 */
package com.example.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProduct(
    val id: Int? = null,
    val name: String? = null,
    val type: String? = null,
    val status: String? = null,
    val unit_price: Double? = null,
    val created_at: String? = null,
    @Json(name = "product_name") val product_name: String? = null,
    @Json(name = "product_type") val product_type: String? = null,
    @Json(name = "product_id") val product_id: Int? = null
) {
    /**
     * Example: {"product_id": 5} with no id gives 5; if both keys are missing, it gives 0.
     */
    fun getDisplayId(): Int = id ?: product_id ?: 0
    fun getDisplayName(): String = product_name ?: name ?: ""
    fun getDisplayType(): String = product_type ?: type ?: "other"
    fun getDisplayStatus(): String = status ?: "active"
    fun getDisplayUnitPrice(): Double = unit_price ?: 0.0
}
