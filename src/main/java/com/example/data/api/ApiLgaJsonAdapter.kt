/*
 * Maps a JSON object with keys id, state_id, lga_name and name to and from ApiLga using Moshi's
 * streaming reader and writer. fromJson gathers values into locals and records in a bitmask which
 * optional keys appeared, then picks either the plain constructor or a cached reflective one.
 * toJson writes all four keys in a fixed order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiLgaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiLga>() {
  /**
   * selectName returns an index into this list, so the numbered when branches in fromJson rely on
   * its order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state_id", "lga_name",
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lga_name")

  /**
   * Set on the first use of the reflective path and reused afterwards; volatile so that other
   * threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiLga>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("ApiLga").append(')') }

  override fun fromJson(reader: JsonReader): ApiLga {
    var id: Int? = null
    var state_id: Int? = null
    var lga_name: String? = null
    var name: String? = null
    // All bits start set; reading lga_name clears bit 2 and reading name clears bit 3.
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
          // An explicit JSON null for id fails here, while an absent id fails only after the loop
          // as a missing property.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          state_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state_id",
              "state_id", reader)
        }
        2 -> {
          lga_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // Holds only when both optional keys appeared. With just lga_name present, mask0 is
    // 0xfffffffb, so the else branch runs and name takes its default.
    if (mask0 == 0xfffffff3.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ApiLga(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        state_id = state_id ?: throw Util.missingProperty("state_id", "state_id", reader),
        lga_name = lga_name,
        name = name
      )
    } else {
      // This is Kotlin's default-argument constructor: each parameter whose mask bit is still set
      // gets its declared default instead of the value passed.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiLga> = this.constructorRef ?:
          ApiLga::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          state_id ?: throw Util.missingProperty("state_id", "state_id", reader),
          lga_name,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiLga?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("state_id")
    intAdapter.toJson(writer, value_.state_id)
    writer.name("lga_name")
    nullableStringAdapter.toJson(writer, value_.lga_name)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
