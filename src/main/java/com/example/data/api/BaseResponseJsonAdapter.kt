/*
 * Generic Moshi adapter for BaseResponse envelopes holding status, message and an optional data
 * payload of type T. The caller supplies the concrete type for T, and an adapter for data is
 * resolved from it once. fromJson collects the fields in any order and rejects a null or missing
 * status or message. It then picks the plain constructor or the cached reflective defaults
 * constructor, depending on whether data appeared. toJson always writes the three keys in order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class BaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<BaseResponse<T>>() {
  /**
   * Exactly one type argument is required, because only types[0] is read, and it is used for data.
   */
  init {
    require(types.size == 1) {
        buildString {
            append("TypeVariable mismatch: Expecting ")
            append(1)
            append(" type for generic type variables [")
            append("T")
            append("], but received ")
            append(types.size)
        } }
  }

  private val options: JsonReader.Options = JsonReader.Options.of(
      "status",
      "message",
      "data",
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Resolved from types[0], the concrete runtime type that stands for T.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<BaseResponse<T>>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseResponse<T> {
    var status: Boolean? = null
    var message: String? = null
    var data: T? = null
    // Bit 2 stands for data, the third constructor parameter; it is cleared when the key appears,
    // even with a null value, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
        }
        2 -> {
          data = nullableTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb means only bit 2 was cleared, so data was present and no default is needed;
    // otherwise the mask goes to the defaults constructor, and data takes its default.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BaseResponse<T>(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader),
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression") 
      val localConstructor = this.constructorRef ?:
          (BaseResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Any::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BaseResponse<T>>).also {
          this.constructorRef = it }
      // The defaults constructor is looked up with Any as the data parameter type because T is
      // erased at runtime; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
