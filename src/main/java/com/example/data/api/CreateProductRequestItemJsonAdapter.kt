/*
 * Moshi adapter that reads and writes CreateProductRequestItem as a JSON object with integer
 * product_id and quantity. Both fields are required and neither has a default, so fromJson always
 * uses the ordinary constructor. Unknown keys are skipped.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateProductRequestItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateProductRequestItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "product_id",
      "quantity",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "product_id")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateProductRequestItem").append(')')
  }

  /**
   * A repeated key keeps its last value. An explicit null fails at once through unexpectedNull,
   * and a key that never appears fails after endObject through missingProperty.
   */
  override fun fromJson(reader: JsonReader): CreateProductRequestItem {
    var product_id: Int? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          product_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_id",
              "product_id", reader)
        }
        1 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateProductRequestItem(
        product_id = product_id ?: throw Util.missingProperty("product_id", "product_id", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  /**
   * Writes product_id before quantity, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: CreateProductRequestItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    intAdapter.toJson(writer, value_.product_id)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
