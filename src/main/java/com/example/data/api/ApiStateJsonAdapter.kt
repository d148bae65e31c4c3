/*
 * Reads and writes ApiState as JSON with Moshi, without reflection. fromJson matches each key
 * against a fixed Options table by index and collects the values into local nullables. It builds
 * the object only after the JSON object closes. toJson writes all three keys in a fixed order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiState>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
     * reordering the keys means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "state_name",
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state_name")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiState").append(')')
    }

    override fun fromJson(
        reader: JsonReader
    ): ApiState {
        var id: Int? = null
        var state_name: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id that is present but JSON null fails at once, whereas a missing id fails
                // only after the whole object has been read.
                0 ->
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)

                // state_name and name share one nullable adapter, so an explicit null for either
                // is accepted.
                1 -> state_name = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiState(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            state_name = state_name,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiState?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("state_name")
        nullableStringAdapter.toJson(writer, value_.state_name)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
