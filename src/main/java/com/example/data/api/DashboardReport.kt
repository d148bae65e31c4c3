/*
 * Three required Int counts with no defaults; each must be supplied.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardReport(
    val total_customers: Int,
    val today_customers: Int,
    val total_agents: Int
)
