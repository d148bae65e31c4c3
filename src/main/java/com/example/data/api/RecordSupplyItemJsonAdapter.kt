/*
 * Reads and writes a RecordSupplyItem as a JSON object with keys item_id, quantity_supplied and
 * supplied_unit_price. fromJson stores each recognised key in a nullable local and skips unknown
 * keys. After the object closes, it throws missingProperty for any of the three that never
 * appeared, so all three are required.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class RecordSupplyItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecordSupplyItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "quantity_supplied",
            "supplied_unit_price")

    /**
     * One Int adapter serves both item_id and quantity_supplied.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "item_id")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "supplied_unit_price")

    /**
     * The capacity matches the returned text exactly: 21 + 16 + 1 = 38 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RecordSupplyItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordSupplyItem {
        var item_id: Int? = null
        var quantity_supplied: Int? = null
        var supplied_unit_price: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys is rejected with unexpectedNull, since no
                // field of RecordSupplyItem is nullable.
                0 -> item_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item_id",
                        "item_id", reader)

                1 -> quantity_supplied = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("quantity_supplied", "quantity_supplied", reader)

                2 -> supplied_unit_price = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("supplied_unit_price", "supplied_unit_price", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the value of an unmatched key, nested content included, so parsing
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so keys may appear in any order, and a repeated
        // key keeps its last value.
        if (item_id == null) {
            throw Util.missingProperty("item_id", "item_id", reader)
        }
        if (quantity_supplied == null) {
            throw Util.missingProperty("quantity_supplied", "quantity_supplied", reader)
        }
        if (supplied_unit_price == null) {
            throw Util.missingProperty("supplied_unit_price", "supplied_unit_price", reader)
        }
        return RecordSupplyItem(
            item_id = item_id,
            quantity_supplied = quantity_supplied,
            supplied_unit_price = supplied_unit_price
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordSupplyItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all three keys, in the same order as the options list.
        writer.beginObject()
        writer.name("item_id")
        intAdapter.toJson(writer, value_.item_id)
        writer.name("quantity_supplied")
        intAdapter.toJson(writer, value_.quantity_supplied)
        writer.name("supplied_unit_price")
        doubleAdapter.toJson(writer, value_.supplied_unit_price)
        writer.endObject()
    }
}
