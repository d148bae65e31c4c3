/*
 * Converts between JSON objects with the keys id and name and ApiBusinessType values by reading
 * and writing them through ApiCustomerTypeJsonAdapter, since both types have the same shape.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiBusinessTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiBusinessType>() {
  private val customerTypeAdapter = ApiCustomerTypeJsonAdapter(moshi)

  override fun toString(): String = "GeneratedJsonAdapter(ApiBusinessType)"

  override fun fromJson(reader: JsonReader): ApiBusinessType =
      customerTypeAdapter.fromJson(reader).let { ApiBusinessType(id = it.id, name = it.name) }

  override fun toJson(writer: JsonWriter, value_: ApiBusinessType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    customerTypeAdapter.toJson(writer, ApiCustomerType(id = value_.id, name = value_.name))
  }
}
