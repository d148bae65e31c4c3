/*
 * Converts AgentReportItem to and from a JSON object with Moshi. fromJson stores each known field
 * in a nullable local and skips unknown names. It builds the item only after the object is closed,
 * and throws if a field was null or never appeared. toJson writes the three fields in a fixed
 * order and rejects a null item.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgentReportItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AgentReportItem>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches: 0 is
   * agent_name, 1 is phone and 2 is total_customers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agent_name", "phone",
      "total_customers")

  /**
   * One String adapter serves both agent_name and phone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "agent_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total_customers")

  /**
   * The capacity of 37 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 15
   * for "AgentReportItem" and 1 for ")".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AgentReportItem").append(')') }

  public override fun fromJson(reader: JsonReader): AgentReportItem {
    var agent_name: String? = null
    var phone: String? = null
    var total_customers: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here straight away. It does not wait for the
          // missing-field check.
          agent_name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("agent_name", "agent_name", reader)
        }
        1 -> {
          phone = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("phone", "phone", reader)
        }
        2 -> {
          total_customers = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total_customers", "total_customers", reader)
        }
      }
    }
    // The object is fully consumed before the missing checks run. For example,
    // {"phone":"1","total_customers":2} reads to the end and then fails on agent_name.
    reader.endObject()
    return AgentReportItem(
        agent_name = agent_name ?: throw Util.missingProperty("agent_name", "agent_name", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        total_customers = total_customers ?: throw Util.missingProperty("total_customers",
            "total_customers", reader)
    )
  }

  /**
   * A null item throws instead of writing JSON null. Wrapping the adapter with nullSafe() is
   * needed to accept it.
   */
  public override fun toJson(writer: JsonWriter, value_: AgentReportItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agent_name")
    stringAdapter.toJson(writer, value_.agent_name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("total_customers")
    intAdapter.toJson(writer, value_.total_customers)
    writer.endObject()
  }
}
