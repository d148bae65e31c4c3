/*
 * Converts between JSON objects and ApiCustomer values using Moshi. fromJson walks the object's
 * keys through the options table and fills one local per property using the matching shared
 * adapter. It also records in mask0 which properties with defaults were seen. It then calls the
 * constructor directly, or, when any default is needed, a cached reflective constructor that
 * receives the mask. toJson writes every property back under the same keys in the same order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiCustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCustomer>() {
  /**
   * selectName returns the position of a key in this list, so each index here must match its
   * branch in fromJson; reordering the names without the branches would route values into the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "local_id",
      "fullname", "phone", "address", "business_name", "business_type", "customer_type",
      "state_id", "lga_id", "ward_id", "state_name", "lga_name", "ward_name", "product_interests",
      "picture", "agent_name", "created_at", "synced_at", "latitude", "longitude", "location")

  /**
   * There is one adapter per value type, shared by every property of that type; for example,
   * intAdapter reads and writes id, state_id, lga_id and ward_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "local_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullname")

  /**
   * The list is built with the boxed Integer type because Java generic lists cannot hold primitive
   * int.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "product_interests")

  /**
   * The boxed Double lets latitude and longitude hold a JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  @Volatile
  private var constructorRef: Constructor<ApiCustomer>? = null

  /**
   * Capacity 33 is exactly the length of the text built.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiCustomer").append(')') }

  override fun fromJson(reader: JsonReader): ApiCustomer {
    // Each local starts as null, meaning not seen yet; required properties are checked only after
    // the whole object has been read.
    var id: Int? = null
    var local_id: String? = null
    var fullname: String? = null
    var phone: String? = null
    var address: String? = null
    var business_name: String? = null
    var business_type: String? = null
    var customer_type: String? = null
    var state_id: Int? = null
    var lga_id: Int? = null
    var ward_id: Int? = null
    var state_name: String? = null
    var lga_name: String? = null
    var ward_name: String? = null
    var product_interests: List<Int>? = null
    var picture: String? = null
    var agent_name: String? = null
    var created_at: String? = null
    var synced_at: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var location: String? = null
    // Starts with all 32 bits set. Reading the property at option index n, for n from 11 to 21
    // (the ones with defaults), clears bit n, so a bit still set later tells the constructor to
    // use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a key that is not in options.
      when (reader.selectName(options)) {
        0 -> {
            // A required property that is present but null fails here through unexpectedNull; one
            // that is absent fails later through missingProperty.
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            // local_id clears no mask bit because it has no default; when it is absent it is
            // passed to the constructor as null.
            local_id = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
            fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname",
                "fullname", reader)
        }
        3 -> {
            phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
                reader)
        }
        4 -> {
            address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                "address", reader)
        }
        5 -> {
            business_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "business_name", "business_name", reader)
        }
        6 -> {
            business_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "business_type", "business_type", reader)
        }
        7 -> {
            customer_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "customer_type", "customer_type", reader)
        }
        8 -> {
            state_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state_id",
                "state_id", reader)
        }
        9 -> {
            lga_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lga_id", "lga_id",
                reader)
        }
        10 -> {
            ward_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ward_id",
                "ward_id", reader)
        }
        11 -> {
            state_name = nullableStringAdapter.fromJson(reader)
            // Bit 11 (0x800) matches option index 11; for example, after reading only state_name,
            // mask0 becomes 0xfffff7ff.
            mask0 = mask0 and 0x800.inv()
        }
        12 -> {
            lga_name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
            ward_name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
            product_interests = nullableListOfIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
            picture = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
            agent_name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
            created_at = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
            synced_at = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
            latitude = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
            longitude = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
            location = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x200000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops the whole unknown entry, so extra keys in
          // the JSON are ignored.
          reader.skipValue()
        }
      }
    }
    // The required checks run after this, so a missing property is reported only once the whole
    // object has been consumed.
    reader.endObject()
    // 0xffc007ff has bits 11 to 21 clear and all other bits set, which happens only when every
    // defaulted property appeared in the JSON, even as null. If picture was absent, for example,
    // bit 15 (0x8000) stays set, the comparison fails, and the reflective path supplies picture's
    // default.
    if (mask0 == 0xffc007ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiCustomer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        local_id = local_id,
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
        state_name = state_name,
        lga_name = lga_name,
        ward_name = ward_name,
        product_interests = product_interests,
        picture = picture,
        agent_name = agent_name,
        created_at = created_at,
        synced_at = synced_at,
        latitude = latitude,
        longitude = longitude,
        location = location
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      val localConstructor: Constructor<ApiCustomer> = this.constructorRef ?:
          ApiCustomer::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so that later calls skip the reflective lookup.
        this.constructorRef = it
      }
      // The arguments follow the declared parameter order. After them comes mask0, which tells the
      // constructor which parameters to replace with defaults, and then null for the trailing
      // marker parameter that only distinguishes this constructor's signature.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          local_id,
          fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          address ?: throw Util.missingProperty("address", "address", reader),
          business_name ?: throw Util.missingProperty("business_name", "business_name", reader),
          business_type ?: throw Util.missingProperty("business_type", "business_type", reader),
          customer_type ?: throw Util.missingProperty("customer_type", "customer_type", reader),
          state_id ?: throw Util.missingProperty("state_id", "state_id", reader),
          lga_id ?: throw Util.missingProperty("lga_id", "lga_id", reader),
          ward_id ?: throw Util.missingProperty("ward_id", "ward_id", reader),
          state_name,
          lga_name,
          ward_name,
          product_interests,
          picture,
          agent_name,
          created_at,
          synced_at,
          latitude,
          longitude,
          location,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; callers that need null support wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApiCustomer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same order as options; null values for nullable properties
    // are emitted or dropped according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("local_id")
    nullableStringAdapter.toJson(writer, value_.local_id)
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
    writer.name("state_name")
    nullableStringAdapter.toJson(writer, value_.state_name)
    writer.name("lga_name")
    nullableStringAdapter.toJson(writer, value_.lga_name)
    writer.name("ward_name")
    nullableStringAdapter.toJson(writer, value_.ward_name)
    writer.name("product_interests")
    nullableListOfIntAdapter.toJson(writer, value_.product_interests)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value_.picture)
    writer.name("agent_name")
    nullableStringAdapter.toJson(writer, value_.agent_name)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("synced_at")
    nullableStringAdapter.toJson(writer, value_.synced_at)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
