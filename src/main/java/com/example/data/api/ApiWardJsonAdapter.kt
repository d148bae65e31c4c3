/*
 * Converts ApiWard objects to and from JSON objects with the keys id, lga_id, ward_name and name.
 * fromJson reads the fields in any order into local variables and skips unknown keys. It then
 * builds the object through the ordinary constructor, or, when a defaulted field was absent,
 * through Kotlin's synthetic defaults constructor, which is found by reflection and cached. toJson
 * writes the four keys in a fixed order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiWardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiWard>() {
  /**
   * The key order here fixes the indices that selectName returns in fromJson: 0 is id, 1 is
   * lga_id, 2 is ward_name and 3 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "lga_id",
      "ward_name",
      "name",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ward_name")

  /**
   * Looked up on first use and then reused; concurrent first calls may each look it up, but they
   * all store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiWard>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiWard").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiWard {
    var id: Int? = null
    var lga_id: Int? = null
    var ward_name: String? = null
    var name: String? = null
    // Every bit starts set, and clearing bit 2 or bit 3 records that ward_name or name was
    // present, even as an explicit JSON null, which then overrides any default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id fails here at once, whereas an absent id fails only when the
          // object is built after endObject.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          lga_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lga_id", "lga_id",
              reader)
        }
        2 -> {
          ward_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only ward_name present, mask0 is -1 with bit 2 cleared, which is 0xfffffffb;
    // that differs from 0xfffffff3, so the reflective path runs and the still-set bit 3 makes the
    // constructor use the default for name.
    return if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiWard(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          lga_id = lga_id ?: throw Util.missingProperty("lga_id", "lga_id", reader),
          ward_name = ward_name,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression") 
      val localConstructor = this.constructorRef ?:
          ApiWard::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          lga_id ?: throw Util.missingProperty("lga_id", "lga_id", reader),
          ward_name,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiWard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("lga_id")
    intAdapter.toJson(writer, value_.lga_id)
    writer.name("ward_name")
    nullableStringAdapter.toJson(writer, value_.ward_name)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
