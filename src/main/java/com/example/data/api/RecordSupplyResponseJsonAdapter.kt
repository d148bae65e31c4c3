/*
 * Converts RecordSupplyResponse to and from a JSON object whose invoice_no and status strings are
 * both required. Reading collects each key into a local, ignores unknown keys, and fails if either
 * field is absent or null. Writing always emits both keys.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordSupplyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecordSupplyResponse>() {

    /**
     * The order here fixes the indices selectName returns, so 0 is invoice_no and 1 is status;
     * reordering it means changing the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "invoice_no",
        "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "invoice_no")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecordSupplyResponse)"
    }

    override fun fromJson(reader: JsonReader): RecordSupplyResponse {
        var invoiceNo: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    invoiceNo = stringAdapter.fromJson(reader)
                    if (invoiceNo == null) {
                        // An explicit JSON null fails here, which tells a present-but-null key
                        // apart from a missing one, checked after endObject.
                        throw Util.unexpectedNull("invoice_no", "invoice_no", reader)
                    }
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to keep the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (invoiceNo == null) {
            throw Util.missingProperty("invoice_no", "invoice_no", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        return RecordSupplyResponse(
            invoice_no = invoiceNo,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordSupplyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invoice_no")
        stringAdapter.toJson(writer, value_.invoice_no)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
