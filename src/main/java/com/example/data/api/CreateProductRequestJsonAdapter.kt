/*
 * Moshi adapter for CreateProductRequest, an object that holds a customer_id and a list of items.
 * The items array is handed to a list adapter that Moshi builds from the parameterized type
 * List<CreateProductRequestItem>. That adapter parses each element with the adapter Moshi provides
 * for the item type. Both fields are required, and unknown keys are skipped.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CreateProductRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateProductRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "customer_id",
      "items",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "customer_id")

  /**
   * Built once per adapter instance; the parameterized type keeps the element type available at
   * runtime, which the erased List class alone would not.
   */
  private val listOfCreateProductRequestItemAdapter:
      JsonAdapter<List<CreateProductRequestItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CreateProductRequestItem::class.java), emptySet(), "items")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateProductRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateProductRequest {
    var customer_id: Int? = null
    var items: List<CreateProductRequestItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customer_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer_id",
              "customer_id", reader)
        }
        1 -> {
          // An empty array is accepted as an empty list; only a JSON null or a missing items key
          // raises an error.
          items = listOfCreateProductRequestItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("items", "items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateProductRequest(
        customer_id = customer_id ?: throw Util.missingProperty("customer_id", "customer_id",
            reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer_id")
    intAdapter.toJson(writer, value_.customer_id)
    writer.name("items")
    // The written array keeps the element order of the items list.
    listOfCreateProductRequestItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
