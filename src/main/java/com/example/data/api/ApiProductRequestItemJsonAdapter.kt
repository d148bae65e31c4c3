/*
 * Converts ApiProductRequestItem to and from a JSON object with nine snake_case keys, using one
 * Moshi adapter per value type. fromJson reads keys in any order into local variables and records
 * in a bitmask which optional values were present. If all four optional keys appeared, it calls
 * the constructor directly. Otherwise it calls a cached defaults constructor by reflection,
 * passing the mask so absent optional values take their declared defaults. toJson always writes
 * all nine keys in a fixed order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiProductRequestItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiProductRequestItem>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the branch numbers
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id",
      "product_name", "requested_quantity", "supplied_quantity", "requested_unit_price",
      "supplied_unit_price", "requested_amount", "supplied_amount")

  /**
   * One non-null Int adapter is shared by id, product_id and requested_quantity; a JSON null for
   * any of them fails with unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "product_name")

  /**
   * The boxed Integer type lets this adapter return null for supplied_quantity, unlike intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "supplied_quantity")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "requested_unit_price")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "supplied_unit_price")

  /**
   * Holds the defaults constructor once it has been looked up, so later partial objects skip the
   * reflective lookup; it stays null until a payload first lacks an optional key.
   */
  @Volatile
  private var constructorRef: Constructor<ApiProductRequestItem>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiProductRequestItem").append(')')
  }

  /**
   * Unknown keys are skipped. Required keys that are missing fail only after the whole object has
   * been read, with missingProperty.
   */
  override fun fromJson(reader: JsonReader): ApiProductRequestItem {
    var id: Int? = null
    var product_id: Int? = null
    var product_name: String? = null
    var requested_quantity: Int? = null
    var supplied_quantity: Int? = null
    var requested_unit_price: Double? = null
    var supplied_unit_price: Double? = null
    var requested_amount: Double? = null
    var supplied_amount: Double? = null
    // In the Kotlin defaults convention, a set bit means "use the default" for the constructor
    // parameter at that position. Every bit starts set, and a bit is cleared when its optional key
    // appears, even with a JSON null value.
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
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          product_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_id",
              "product_id", reader)
        }
        2 -> {
          product_name = nullableStringAdapter.fromJson(reader)
          // Clears bit 2, which is product_name's position in the constructor; cases 4, 6 and 8
          // likewise clear bits 4, 6 and 8.
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          requested_quantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requested_quantity", "requested_quantity", reader)
        }
        4 -> {
          supplied_quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          requested_unit_price = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requested_unit_price", "requested_unit_price", reader)
        }
        6 -> {
          supplied_unit_price = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          requested_amount = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requested_amount", "requested_amount", reader)
        }
        8 -> {
          supplied_amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With all four optional keys present, -1 with bits 2, 4, 6 and 8 cleared equals 0xFFFFFEAB.
    // If, for example, supplied_amount is absent, bit 8 stays set, the mask is 0xFFFFFFAB, and the
    // reflective path runs instead.
    if (mask0 == 0xFFFFFEAB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiProductRequestItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        product_id = product_id ?: throw Util.missingProperty("product_id", "product_id", reader),
        requested_quantity = requested_quantity ?: throw Util.missingProperty("requested_quantity",
            "requested_quantity", reader),
        requested_unit_price = requested_unit_price ?: throw
            Util.missingProperty("requested_unit_price", "requested_unit_price", reader),
        requested_amount = requested_amount ?: throw Util.missingProperty("requested_amount",
            "requested_amount", reader),
        product_name = product_name,
        supplied_quantity = supplied_quantity,
        supplied_unit_price = supplied_unit_price,
        supplied_amount = supplied_amount
      )
    }
    // Some parameters with defaults are missing: call the synthetic defaults constructor
    // reflectively, passing the mask of set parameters.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<ApiProductRequestItem>? = this.constructorRef
    if (localConstructor == null) {
      // Parameter types follow the constructor order: id, product_id, product_name,
      // requested_quantity, supplied_quantity, requested_unit_price, supplied_unit_price,
      // requested_amount, supplied_amount. After them come the Int mask and the marker type.
      localConstructor = ApiProductRequestItem::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,  Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, Double::class.javaPrimitiveType,
          Double::class.javaObjectType, Double::class.javaPrimitiveType,
          Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Arguments must keep the same order as the lookup above. Required values are still checked
    // for null here, so the defaults apply only to the four optional parameters.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        product_id ?: throw Util.missingProperty("product_id", "product_id", reader),
        product_name,
        requested_quantity ?: throw Util.missingProperty("requested_quantity", "requested_quantity",
            reader),
        supplied_quantity,
        requested_unit_price ?: throw Util.missingProperty("requested_unit_price",
            "requested_unit_price", reader),
        supplied_unit_price,
        requested_amount ?: throw Util.missingProperty("requested_amount", "requested_amount",
            reader),
        supplied_amount,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * Keys are written in the same order as options, with null passed to the nullable adapters for
   * absent optional values.
   */
  override fun toJson(writer: JsonWriter, value_: ApiProductRequestItem?) {
    // A null item is rejected rather than written; nullSafe() wraps this adapter to turn a null
    // item into a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("product_id")
    intAdapter.toJson(writer, value_.product_id)
    writer.name("product_name")
    nullableStringAdapter.toJson(writer, value_.product_name)
    writer.name("requested_quantity")
    intAdapter.toJson(writer, value_.requested_quantity)
    writer.name("supplied_quantity")
    nullableIntAdapter.toJson(writer, value_.supplied_quantity)
    writer.name("requested_unit_price")
    doubleAdapter.toJson(writer, value_.requested_unit_price)
    writer.name("supplied_unit_price")
    nullableDoubleAdapter.toJson(writer, value_.supplied_unit_price)
    writer.name("requested_amount")
    doubleAdapter.toJson(writer, value_.requested_amount)
    writer.name("supplied_amount")
    nullableDoubleAdapter.toJson(writer, value_.supplied_amount)
    writer.endObject()
  }
}
