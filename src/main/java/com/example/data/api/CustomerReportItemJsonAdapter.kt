/*
 * Converts CustomerReportItem to and from a JSON object with Moshi. fromJson requires date and
 * total_registrations, tracks through mask0 whether total was present, and then picks the primary
 * constructor or the cached reflective defaults constructor. toJson writes all three keys in
 * declaration order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerReportItemJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerReportItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "total_registrations", "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Int::class.javaObjectType requests the boxed Integer adapter so total can be null, while
     * total_registrations below uses the primitive type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total_registrations")

    // Cached synthetic constructor used when default values must be applied
    @Volatile
    private var constructorRef: Constructor<CustomerReportItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CustomerReportItem)"

    override fun fromJson(reader: JsonReader): CustomerReportItem {
        var date: String? = null
        var totalRegistrations: Int? = null
        var total: Int? = null
        // Bit 2 is cleared when total is present
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                // A JSON null fails here via unexpectedNull; a missing key is detected only after
                // the loop.
                1 -> totalRegistrations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_registrations", "total_registrations", reader)
                2 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are dropped by skipping the name, then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -5 is -1 with bit 2 cleared, so total was in the JSON, possibly as null, and the primary
        // constructor suffices.
        if (mask0 == -5) {
            return CustomerReportItem(
                date ?: throw Util.missingProperty("date", "date", reader),
                totalRegistrations ?: throw Util.missingProperty("total_registrations", "total_registrations", reader),
                total
            )
        }

        // Parameter types are the three fields, the Int mask, then the marker; total is matched as
        // the boxed Integer.
        val localConstructor = this.constructorRef
            ?: CustomerReportItem::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.java,
                Int::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // With total absent, mask0 stays -1 and the declared default null is used, so an absent
        // total and an explicit null give the same result.
        return localConstructor.newInstance(
            date ?: throw Util.missingProperty("date", "date", reader),
            totalRegistrations ?: throw Util.missingProperty("total_registrations", "total_registrations", reader),
            total,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerReportItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("total_registrations")
        intAdapter.toJson(writer, value.total_registrations)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
