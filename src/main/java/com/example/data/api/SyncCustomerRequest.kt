/*
 * Request body wrapping a required list of ApiSyncCustomer entries.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncCustomerRequest(
    val customers: List<ApiSyncCustomer>
)
