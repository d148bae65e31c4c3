/*
 * Reads and writes ApiNotification as a JSON object through Moshi's streaming API. fromJson
 * requires id, title and message and records in a bitmask which of the six optional keys appeared.
 * It calls the plain constructor only when all six were present; otherwise it passes the mask to a
 * reflectively found constructor that applies the class's declared defaults. toJson emits all nine
 * keys in a fixed order, and the cached constructor is reused across calls.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiNotificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiNotification>() {
  /**
   * The key order fixes the index each selectName call returns, and so the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "message",
      "target_type", "target_id", "reference_type", "reference_id", "is_read", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target_type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "target_id")

  /**
   * Looked up on the first use of the default path and reused afterwards; volatile so that the
   * reference is published between threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiNotification>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiNotification").append(')') }

  override fun fromJson(reader: JsonReader): ApiNotification {
    var id: Int? = null
    var title: String? = null
    var message: String? = null
    var target_type: String? = null
    var target_id: Int? = null
    var reference_type: String? = null
    var reference_id: Int? = null
    var is_read: Int? = null
    var created_at: String? = null
    // Bit n tracks constructor parameter n. Bits 3 to 8 map to target_type through created_at and
    // start set, meaning use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required key fails here; an absent one fails after the loop as
          // a missing property.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        3 -> {
          target_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          target_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          reference_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          reference_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // A JSON null here still clears the bit, so is_read stays null rather than taking the
          // default 0.
          is_read = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          created_at = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe07 has bits 3 to 8 cleared, so this holds only when every optional key appeared. If
    // is_read alone is absent, bit 7 stays set, mask0 is 0xfffffe87, and the else branch builds
    // the object with is_read = 0.
    if (mask0 == 0xfffffe07.toInt()) {
      return ApiNotification(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        target_type = target_type,
        target_id = target_id,
        reference_type = reference_type,
        reference_id = reference_id,
        is_read = is_read,
        created_at = created_at
      )
    } else {
      // The signature is the nine property types, then the Int mask, then the default-constructor
      // marker, which is passed as null.
      val localConstructor: Constructor<ApiNotification> = this.constructorRef ?:
          ApiNotification::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          target_type,
          target_id,
          reference_type,
          reference_id,
          is_read,
          created_at,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value. Every property is written, and a null nullable property goes through its
   * nullable adapter, which writes a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ApiNotification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("target_type")
    nullableStringAdapter.toJson(writer, value_.target_type)
    writer.name("target_id")
    nullableIntAdapter.toJson(writer, value_.target_id)
    writer.name("reference_type")
    nullableStringAdapter.toJson(writer, value_.reference_type)
    writer.name("reference_id")
    nullableIntAdapter.toJson(writer, value_.reference_id)
    writer.name("is_read")
    nullableIntAdapter.toJson(writer, value_.is_read)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.endObject()
  }
}
