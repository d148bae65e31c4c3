/*
 * Converts DashboardReport to and from a JSON object with Moshi. All three fields are required
 * Ints read through one shared adapter, so fromJson needs no default mask or reflective
 * constructor and builds the object directly once the loop ends. toJson writes the three keys in
 * declaration order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DashboardReportJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardReport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_customers", "today_customers", "total_agents")

    /**
     * Shared by all three fields, since each is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total_customers")

    override fun toString(): String = "GeneratedJsonAdapter(DashboardReport)"

    override fun fromJson(reader: JsonReader): DashboardReport {
        var totalCustomers: Int? = null
        var todayCustomers: Int? = null
        var totalAgents: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once; a key that never appears throws
                // missingProperty at construction below.
                0 -> totalCustomers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_customers", "total_customers", reader)
                1 -> todayCustomers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("today_customers", "today_customers", reader)
                2 -> totalAgents = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_agents", "total_agents", reader)
                -1 -> {
                    // Unknown keys are dropped by skipping both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in argument order, so with several keys missing the error names the first,
        // total_customers before total_agents.
        return DashboardReport(
            totalCustomers ?: throw Util.missingProperty("total_customers", "total_customers", reader),
            todayCustomers ?: throw Util.missingProperty("today_customers", "today_customers", reader),
            totalAgents ?: throw Util.missingProperty("total_agents", "total_agents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardReport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_customers")
        intAdapter.toJson(writer, value.total_customers)
        writer.name("today_customers")
        intAdapter.toJson(writer, value.today_customers)
        writer.name("total_agents")
        intAdapter.toJson(writer, value.total_agents)
        writer.endObject()
    }
}
