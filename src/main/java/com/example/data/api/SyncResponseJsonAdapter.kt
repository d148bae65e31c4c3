/*
 * Converts SyncResponse to and from JSON where every field is optional: no key is required and no
 * null is rejected, so an empty object {} reads as a SyncResponse with all three fields null. The
 * nested data object is handed whole to Moshi's SyncResponseData adapter, whose own required-field
 * checks still apply once data is present.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncResponse>() {

    /**
     * Indices 0, 1 and 2 in fromJson correspond to status, message and data, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "message",
        "data"
    )

    // Boxed Boolean type so that Moshi hands back a null-safe adapter
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableSyncResponseDataAdapter: JsonAdapter<SyncResponseData?> = moshi.adapter(SyncResponseData::class.java, emptySet(), "data")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SyncResponse)"
    }

    override fun fromJson(reader: JsonReader): SyncResponse {
        var status: Boolean? = null
        var message: String? = null
        var data: SyncResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // A present data object that lacks a required count makes the whole read fail,
                    // even though data itself is optional.
                    data = nullableSyncResponseDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence checks follow, so a key that appears twice keeps its last value and an
        // absent key stays null.
        return SyncResponse(
            status = status,
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableBooleanAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableSyncResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
