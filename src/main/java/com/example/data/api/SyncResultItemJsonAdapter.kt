/*
 * Converts SyncResultItem to and from JSON with Moshi. It accepts keys in any order and always
 * writes them in a fixed order. fromJson matches each key against a precomputed options table and
 * hands each value to a per-type adapter taken from the Moshi instance at construction. It builds
 * the object only after the closing brace. Missing or null required fields throw, while
 * customer_id and picture may be absent or null.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncResultItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyncResultItem>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so reordering
   * them means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("local_id", "status", "message",
      "customer_id", "picture")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "local_id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "customer_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "picture")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SyncResultItem").append(')')
    }

  override fun fromJson(reader: JsonReader): SyncResultItem {
    var local_id: String? = null
    var status: Boolean? = null
    var message: String? = null
    var customer_id: Int? = null
    var picture: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; skipName and skipValue then drop that
      // key and its value, so a field such as "extra": [1,2] is ignored.
      when (reader.selectName(options)) {
        0 -> local_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("local_id",
            "local_id", reader)
        1 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // Nullable fields accept an explicit JSON null and stay null when their key never appears.
        3 -> customer_id = nullableIntAdapter.fromJson(reader)
        4 -> picture = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read, so
    // {"status":true,"message":"ok"} reaches this point and then fails on local_id.
    return SyncResultItem(
        local_id = local_id ?: throw Util.missingProperty("local_id", "local_id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        customer_id = customer_id,
        picture = picture,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncResultItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("local_id")
    stringAdapter.toJson(writer, value_.local_id)
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("customer_id")
    nullableIntAdapter.toJson(writer, value_.customer_id)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value_.picture)
    writer.endObject()
  }
}
