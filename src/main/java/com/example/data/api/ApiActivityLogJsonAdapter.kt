/*
 * Converts ApiActivityLog to and from a JSON object with Moshi. fromJson reads the fields into
 * nullable locals in any order and skips unknown names. Once the object is closed, it checks that
 * id, user_id, action and created_at are present. fullname and details pass through as null when
 * they are missing or null. toJson writes all six fields in a fixed order and rejects a null
 * entry.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiActivityLogJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiActivityLog>() {
  /**
   * Each position here is the value selectName returns for the matching when branch, from 0 for id
   * to 5 for created_at. Reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "fullname",
      "action", "details", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * This nullable adapter is shared by fullname and details. It is the only path that lets a JSON
   * null through without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * The capacity of 36 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 14
   * for "ApiActivityLog" and 1 for ")".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiActivityLog").append(')') }

  public override fun fromJson(reader: JsonReader): ApiActivityLog {
    var id: Int? = null
    var user_id: Int? = null
    var fullname: String? = null
    var action: String? = null
    var details: String? = null
    var created_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id",
              reader)
        }
        2 -> {
          // A JSON null and an absent key both leave fullname null, and neither raises an error.
          fullname = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
        }
        4 -> {
          details = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          created_at = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("created_at", "created_at", reader)
        }
      }
    }
    reader.endObject()
    // Required fields fail in one of two ways. {"id":null,...} throws unexpectedNull while
    // reading. An object with no "id" key reaches this point and throws missingProperty.
    return ApiActivityLog(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
        fullname = fullname,
        action = action ?: throw Util.missingProperty("action", "action", reader),
        details = details,
        created_at = created_at ?: throw Util.missingProperty("created_at", "created_at", reader)
    )
  }

  /**
   * A null entry throws rather than being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiActivityLog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("fullname")
    // fullname and details go through the nullable adapter, so a null value here does not throw.
    nullableStringAdapter.toJson(writer, value_.fullname)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value_.details)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.endObject()
  }
}
