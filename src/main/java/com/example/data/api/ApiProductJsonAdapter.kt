/*
 * Converts ApiProduct to and from JSON with Moshi. fromJson matches each key to its index in the
 * options table, reads the value with a shared nullable adapter and clears that key's bit in a
 * mask. If every key was seen, it calls the plain constructor. Otherwise it looks up the
 * defaults-aware constructor once by reflection, caches it and passes the mask so absent fields
 * keep their declared defaults. toJson writes every key in a fixed order through the same
 * adapters.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATED_JAVA_ANNOTATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class ApiProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiProduct>() {
  /**
   * The key order here fixes the indexes that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "status",
      "unit_price", "created_at", "product_name", "product_type", "product_id")

  /**
   * One adapter is shared by id and product_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "unit_price")

  /**
   * Volatile so a constructor cached on one thread is visible to others; if two threads race, each
   * looks it up and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<ApiProduct>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ApiProduct").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiProduct {
    var id: Int? = null
    var name: String? = null
    var type: String? = null
    var status: String? = null
    var unitPrice: Double? = null
    var createdAt: String? = null
    var productName: String? = null
    var productType: String? = null
    var productId: Int? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index of a known key, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // A key that is present with a JSON null value still clears its bit, so null is passed
          // rather than the default.
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          unitPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          productName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          productType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          productId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }

        -1 -> {
          // Unknown keys and their values are skipped, so extra API fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The nine properties use bits 0 to 8, and 0xfffffe00 is -1 with exactly those bits cleared,
    // meaning all keys appeared. Example: if only id and name are present, the mask is 0xfffffffc
    // and the else branch runs.
    if (mask0 == 0xfffffe00.toInt()) {
      return ApiProduct(
        id = id,
        name = name,
        type = type,
        status = status,
        unit_price = unitPrice,
        created_at = createdAt,
        product_name = productName,
        product_type = productType,
        product_id = productId
      )
    } else {
      // Some properties were missing: use the synthetic constructor so their defaults apply
      val localConstructor: Constructor<ApiProduct> = this.constructorRef ?:
          ApiProduct::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor is cached after the first lookup, so reflection runs once per
              // adapter instance.
              this.constructorRef = it
          }
      // The trailing mask tells the constructor which parameters should take their defaults, and
      // null fills the marker slot.
      return localConstructor.newInstance(
        id,
        name,
        type,
        status,
        unitPrice,
        createdAt,
        productName,
        productType,
        productId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, whatever each value holds.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("unit_price")
    nullableDoubleAdapter.toJson(writer, value_.unit_price)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("product_name")
    nullableStringAdapter.toJson(writer, value_.product_name)
    writer.name("product_type")
    nullableStringAdapter.toJson(writer, value_.product_type)
    writer.name("product_id")
    nullableIntAdapter.toJson(writer, value_.product_id)
    writer.endObject()
  }
}
