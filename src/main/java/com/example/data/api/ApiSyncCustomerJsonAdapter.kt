/*
 * Converts ApiSyncCustomer to and from JSON with Moshi. fromJson reads keys in any order into
 * nullable locals, rejects explicit nulls for required fields at once, and records in a bitmask
 * which of the three defaulted fields actually appeared. After the object closes, it checks that
 * every required field arrived. It then calls the plain constructor when all defaulted fields were
 * read, or a reflectively found defaults constructor cached in constructorRef otherwise. toJson
 * writes all sixteen keys in one fixed order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiSyncCustomerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiSyncCustomer>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson are
   * numbered to match, so adding or reordering keys means changing both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("local_id", "device_id",
      "fullname", "phone", "address", "business_name", "business_type", "customer_type",
      "state_id", "lga_id", "ward_id", "product_interests", "picture", "latitude", "longitude",
      "location")

  /**
   * One adapter serves every field of its type; all eight required string fields share this one,
   * and the trailing name is simply the first field using it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "local_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state_id")

  /**
   * The element type is the boxed Integer because list elements are objects, not primitive ints.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "product_interests")

  /**
   * Unlike stringAdapter, this accepts JSON null, so picture and location may be null without an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "picture")

  /**
   * The boxed Double type is used so that a JSON null can come back as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  @Volatile
  private var constructorRef: Constructor<ApiSyncCustomer>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiSyncCustomer").append(')') }

  override fun fromJson(reader: JsonReader): ApiSyncCustomer {
    var local_id: String? = null
    var device_id: String? = null
    var fullname: String? = null
    var phone: String? = null
    var address: String? = null
    var business_name: String? = null
    var business_type: String? = null
    var customer_type: String? = null
    var state_id: Int? = null
    var lga_id: Int? = null
    var ward_id: Int? = null
    var product_interests: List<Int>? = null
    var picture: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var location: String? = null
    // Starts with every bit set, meaning "use the default" for every parameter; reading one of the
    // defaulted fields clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1, and the key is not consumed in that case.
      when (reader.selectName(options)) {
        0 -> local_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("local_id",
            "local_id", reader)
        1 -> device_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id",
            "device_id", reader)
        2 -> fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname",
            "fullname", reader)
        3 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        4 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        5 -> business_name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("business_name", "business_name", reader)
        6 -> business_type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("business_type", "business_type", reader)
        7 -> customer_type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customer_type", "customer_type", reader)
        8 -> state_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state_id",
            "state_id", reader)
        9 -> lga_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lga_id", "lga_id",
            reader)
        10 -> ward_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ward_id",
            "ward_id", reader)
        11 -> product_interests = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("product_interests", "product_interests", reader)
        // picture has no default, so no mask bit is touched. When it is absent it stays null and
        // is passed through unchanged.
        12 -> picture = nullableStringAdapter.fromJson(reader)
        13 -> {
          // An explicit JSON null still clears the bit, so a null that was sent counts as "set"
          // rather than "use default".
          latitude = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          location = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: selectName left the unknown name unread, and its value must
          // also be dropped before the next key.
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the object closes, because keys may arrive in any
    // order.
    reader.endObject()
    // This value is -1 with bits 13, 14 and 15 cleared. Example: if latitude and longitude were
    // sent but location was not, mask0 is 0xffff9fff, which does not match, so the reflective
    // branch runs.
    if (mask0 == 0xffff1fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiSyncCustomer(
          local_id = local_id ?: throw Util.missingProperty("local_id", "local_id", reader),
          device_id = device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
          fullname = fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
          phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
          address = address ?: throw Util.missingProperty("address", "address", reader),
          business_name = business_name ?: throw Util.missingProperty("business_name",
              "business_name", reader),
          business_type = business_type ?: throw Util.missingProperty("business_type",
              "business_type", reader),
          customer_type = customer_type ?: throw Util.missingProperty("customer_type",
              "customer_type", reader),
          state_id = state_id ?: throw Util.missingProperty("state_id", "state_id", reader),
          lga_id = lga_id ?: throw Util.missingProperty("lga_id", "lga_id", reader),
          ward_id = ward_id ?: throw Util.missingProperty("ward_id", "ward_id", reader),
          product_interests = product_interests ?: throw
              Util.missingProperty("product_interests", "product_interests", reader),
          picture = picture,
          latitude = latitude,
          longitude = longitude,
          location = location
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ApiSyncCustomer> =
          this.constructorRef ?:
          ApiSyncCustomer::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Int::class.java, Int::class.java, List::class.java, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup matches the sixteen property types, then an int mask and the marker type.
          // This signature must change whenever a property is added, removed or retyped.
          this.constructorRef = it }
      // Required fields still throw missingProperty before the call. The mask tells the
      // constructor which parameters to replace with their defaults, and null fills the marker
      // slot.
      return localConstructor.newInstance(
          local_id ?: throw Util.missingProperty("local_id", "local_id", reader),
          device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
          fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          address ?: throw Util.missingProperty("address", "address", reader),
          business_name ?: throw Util.missingProperty("business_name", "business_name", reader),
          business_type ?: throw Util.missingProperty("business_type", "business_type", reader),
          customer_type ?: throw Util.missingProperty("customer_type", "customer_type", reader),
          state_id ?: throw Util.missingProperty("state_id", "state_id", reader),
          lga_id ?: throw Util.missingProperty("lga_id", "lga_id", reader),
          ward_id ?: throw Util.missingProperty("ward_id", "ward_id", reader),
          product_interests ?: throw
              Util.missingProperty("product_interests", "product_interests", reader),
          picture,
          latitude,
          longitude,
          location,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected outright; callers who need to write nulls must use the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ApiSyncCustomer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including the nullable ones; whether a null value appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("local_id")
    stringAdapter.toJson(writer, value_.local_id)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.device_id)
    writer.name("fullname")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("business_name")
    stringAdapter.toJson(writer, value_.business_name)
    writer.name("business_type")
    stringAdapter.toJson(writer, value_.business_type)
    writer.name("customer_type")
    stringAdapter.toJson(writer, value_.customer_type)
    writer.name("state_id")
    intAdapter.toJson(writer, value_.state_id)
    writer.name("lga_id")
    intAdapter.toJson(writer, value_.lga_id)
    writer.name("ward_id")
    intAdapter.toJson(writer, value_.ward_id)
    writer.name("product_interests")
    // The list is written through the Integer-element adapter, so each interest appears as a JSON
    // number.
    listOfIntAdapter.toJson(writer, value_.product_interests)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value_.picture)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("location")
    // Fields are written in declaration order, so output order does not depend on the key order
    // that fromJson accepted.
    nullableStringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
