/*
 * Reads and writes a RecordSupplyRequest as a JSON object with an invoice_no string and an items
 * array. The array goes through the adapter Moshi supplies for List<RecordSupplyItem>, which
 * converts each element with the RecordSupplyItem adapter. Both keys are required and non-null,
 * and unknown keys are skipped.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class RecordSupplyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecordSupplyRequest>() {
    /**
     * Index 0 is invoice_no and 1 is items, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invoice_no", "items")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "invoice_no")

    private val itemsAdapter: JsonAdapter<List<RecordSupplyItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RecordSupplyItem::class.java), emptySet(), "items")

    /**
     * 21 + 19 + 1 = 41 characters, the exact length of the returned text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecordSupplyRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordSupplyRequest {
        var invoice_no: String? = null
        var items: List<RecordSupplyItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> invoice_no = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("invoice_no", "invoice_no", reader)

                // An empty array is accepted and yields an empty list; only null or a missing key
                // fails.
                1 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported here, after the whole object has been read; an explicit null
        // was already rejected inside the loop.
        if (invoice_no == null) {
            throw Util.missingProperty("invoice_no", "invoice_no", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return RecordSupplyRequest(
            invoice_no = invoice_no,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordSupplyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes invoice_no before items, and each item goes through the same list adapter used
        // for reading.
        writer.beginObject()
        writer.name("invoice_no")
        stringAdapter.toJson(writer, value_.invoice_no)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
