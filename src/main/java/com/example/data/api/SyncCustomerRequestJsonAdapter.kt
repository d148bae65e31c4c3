/*
 * Converts SyncCustomerRequest to and from a JSON object with a single required customers array,
 * passing each element to Moshi's adapter for ApiSyncCustomer. Unknown keys are skipped, and an
 * absent or null array fails the read.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyncCustomerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SyncCustomerRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("customers")

    /**
     * Requests List<ApiSyncCustomer> as a parameterized type, so each element is read and written
     * through Moshi's ApiSyncCustomer adapter.
     */
    private val listOfApiSyncCustomerAdapter: JsonAdapter<List<ApiSyncCustomer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiSyncCustomer::class.java),
        emptySet(),
        "customers"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SyncCustomerRequest)"
    }

    override fun fromJson(reader: JsonReader): SyncCustomerRequest {
        var customers: List<ApiSyncCustomer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customers = listOfApiSyncCustomerAdapter.fromJson(reader)
                    if (customers == null) {
                        // An empty array is accepted and yields an empty list; only a JSON null is
                        // rejected here.
                        throw Util.unexpectedNull("customers", "customers", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared; for example, input {} throws instead of producing
        // an empty request.
        if (customers == null) {
            throw Util.missingProperty("customers", "customers", reader)
        }
        return SyncCustomerRequest(
            customers = customers
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncCustomerRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customers")
        listOfApiSyncCustomerAdapter.toJson(writer, value_.customers)
        writer.endObject()
    }
}
