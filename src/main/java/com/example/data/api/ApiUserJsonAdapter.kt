/*
 * Converts ApiUser to and from JSON objects, matching each name against a fixed option list and
 * handing its value to a per-type Moshi adapter. Reading gathers every field into locals and keeps
 * a bit mask of which defaulted fields appeared. It then calls either the primary constructor or a
 * reflective defaults constructor, which is cached in constructorRef after the first lookup.
 * Writing emits the twelve names in the same order as the option list.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiUser>() {
  /**
   * The order of names here fixes the index that selectName returns in fromJson, so reordering
   * them would send values to the wrong branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fullname", "phone",
      "email", "role", "state_id", "lga_id", "ward_id", "picture", "id_card", "address", "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullname")

  /**
   * The boxed Int type lets a JSON null come back as null for the three location ids.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "state_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "picture")

  /**
   * Caches the defaults constructor across calls; Volatile makes a value stored by one thread
   * visible to others, and two threads racing here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiUser>? = null

  /**
   * The capacity of 29 matches the length of the resulting string, so the builder never grows.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiUser").append(')') }

  override fun fromJson(reader: JsonReader): ApiUser {
    var id: Int? = null
    var fullname: String? = null
    var phone: String? = null
    var email: String? = null
    var role: String? = null
    var state_id: Int? = null
    var lga_id: Int? = null
    var ward_id: Int? = null
    var picture: String? = null
    var id_card: String? = null
    var address: String? = null
    var status: String? = null
    // Starts with every bit set; the picture, id_card, address and status branches each clear
    // their own bit when that name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails here, naming the field, instead of being left to
        // the missing-property check after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname",
            "fullname", reader)
        2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        4 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        // The location ids take null and touch no mask bit, because they have no default and are
        // always passed explicitly.
        5 -> state_id = nullableIntAdapter.fromJson(reader)
        6 -> lga_id = nullableIntAdapter.fromJson(reader)
        7 -> ward_id = nullableIntAdapter.fromJson(reader)
        8 -> {
          picture = nullableStringAdapter.fromJson(reader)
          // $mask is inv'd, so this `and` clears the flag
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          id_card = nullableStringAdapter.fromJson(reader)
          // $mask is inv'd, so this `and` clears the flag
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          address = nullableStringAdapter.fromJson(reader)
          // $mask is inv'd, so this `and` clears the flag
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          status = nullableStringAdapter.fromJson(reader)
          // $mask is inv'd, so this `and` clears the flag
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        else -> {
        }
      }
    }
    // Required fields are checked only after the whole object has been consumed, so a missing one
    // is reported once reading has finished.
    reader.endObject()
    // Only this exact mask value takes the direct constructor call; every other combination goes
    // through the reflective path, where each parameter whose bit is still set receives its
    // declared default.
    if (mask0 == 0xfffff0ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiUser(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fullname = fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader),
        state_id = state_id,
        lga_id = lga_id,
        ward_id = ward_id,
        picture = picture,
        id_card = id_card,
        address = address,
        status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiUser> = this.constructorRef ?:
          ApiUser::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Storing the found constructor means later reads that take this path skip the
          // reflective search.
          this.constructorRef = it }
      // The five required values still throw a missing-property error when absent; mask0 tells the
      // constructor which parameters to default, and the final null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          role ?: throw Util.missingProperty("role", "role", reader),
          state_id,
          lga_id,
          ward_id,
          picture,
          id_card,
          address,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiUser?) {
    if (value_ == null) {
      // Null input is rejected outright; callers that need to write a nullable ApiUser must wrap
      // this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each field is written in the same order as the names in options, each through the adapter
    // that matches its type.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("fullname")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("state_id")
    nullableIntAdapter.toJson(writer, value_.state_id)
    writer.name("lga_id")
    nullableIntAdapter.toJson(writer, value_.lga_id)
    writer.name("ward_id")
    nullableIntAdapter.toJson(writer, value_.ward_id)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value_.picture)
    writer.name("id_card")
    nullableStringAdapter.toJson(writer, value_.id_card)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
