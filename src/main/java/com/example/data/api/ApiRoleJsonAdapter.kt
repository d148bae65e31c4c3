/*
 * Converts ApiRole to and from a JSON object with the keys id, role_name and name. fromJson reads
 * keys in any order and records in mask0 which of the two defaulted string parameters appeared. It
 * then calls the primary constructor if both appeared, or else a cached, reflected synthetic
 * constructor that supplies the missing defaults. toJson always writes all three keys.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("CanSealedSubClassBeObject", "DEPRECATION", "REDUNDANT_LABEL", "unused", "UNCHECKED_CAST", "UnusedImport")
public class ApiRoleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRole>() {
    /**
     * Indices 0, 1 and 2 here are the values matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "role_name", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "role_name")

    @Volatile
    private var constructorRef: Constructor<ApiRole>? = null

    /**
     * Capacity 29 equals the length of GeneratedJsonAdapter(ApiRole): 21 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("ApiRole").append(')') }

    public override fun fromJson(reader: JsonReader): ApiRole {
        var id: Int? = null
        var role_name: String? = null
        var name: String? = null
        // role_name is parameter 1 and name is parameter 2; each bit stays set, meaning "use the
        // default", until its key is read, even when the value read is null.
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
                    role_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has only bits 1 and 2 cleared, so both keys were present and no default is
        // needed.
        if (mask0 == 0xfffffff9.toInt()) {
            return ApiRole(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                role_name = role_name,
                name = name
            )
        }
        // If only role_name arrived, mask0 is 0xfffffffb and bit 2 is still set. The synthetic
        // constructor (three parameters, an Int mask and a DefaultConstructorMarker) then fills
        // name with its default.
        val localConstructorRef = this.constructorRef
                ?: ApiRole::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            role_name,
            name,
            mask0,
            null
        )
    }

    /**
     * Null input throws; wrap the adapter with nullSafe() to write JSON null instead.
     */
    public override fun toJson(writer: JsonWriter, value_: ApiRole?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("role_name")
        nullableStringAdapter.toJson(writer, value_.role_name)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
