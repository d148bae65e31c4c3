/*
 * Converts LoginData to and from a JSON object with the keys token, expires_at and user. Reading
 * fills three locals from matched keys, skips unknown keys, and then builds LoginData, so a
 * missing key leaves its field null. Writing always emits all three keys and passes null values on
 * to the delegate adapters.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginData>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 that the when branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expires_at",
            "user")

    /**
     * A single nullable string adapter serves both token and expires_at.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableApiUserAdapter: JsonAdapter<ApiUser?> =
            moshi.adapter(ApiUser::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(LoginData)"

    override fun fromJson(reader: JsonReader): LoginData {
        var token: String? = null
        var expires_at: String? = null
        var user: ApiUser? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> expires_at = nullableStringAdapter.fromJson(reader)
                2 -> user = nullableApiUserAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginData(
                token = token,
                expires_at = expires_at,
                user = user,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginData?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("expires_at")
        nullableStringAdapter.toJson(writer, value_.expires_at)
        writer.name("user")
        nullableApiUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
