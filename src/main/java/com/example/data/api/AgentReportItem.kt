/*
 * One agent row with name, phone and customer count, read from JSON by Moshi.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgentReportItem(
    val agent_name: String,
    val phone: String,
    val total_customers: Int
)
