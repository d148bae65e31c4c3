/*
 * Reads and writes CreateProductRequestResponse as a JSON object through Moshi. fromJson matches
 * each key to an options index, stores the value in a local, and records in mask0 which defaulted
 * fields appeared. When both did, it calls the primary constructor; otherwise it calls the
 * defaults-aware constructor found by reflection and cached in constructorRef. toJson always emits
 * the four keys in declaration order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateProductRequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProductRequestResponse>() {
    /**
     * Key order here fixes the indexes selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request_id", "invoice_no", "status", "created_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "request_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "invoice_no")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    // Cached synthetic constructor used when default values must be applied
    @Volatile
    private var constructorRef: Constructor<CreateProductRequestResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateProductRequestResponse)"

    override fun fromJson(reader: JsonReader): CreateProductRequestResponse {
        var requestId: Int? = null
        var invoiceNo: String? = null
        var status: String? = null
        var createdAt: String? = null
        // Bits 2 and 3 are cleared when status and created_at are present
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here via unexpectedNull; a missing key is caught only after
                // the loop.
                0 -> requestId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_id", "request_id", reader)
                1 -> invoiceNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoice_no", "invoice_no", reader)
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so "status": null gives null,
                    // not "pending".
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown keys are dropped by skipping the name, then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -13 equals -1 and 4.inv() and 8.inv(), so both optional fields were read.
        if (mask0 == -13) {
            return CreateProductRequestResponse(
                request_id = requestId ?: throw Util.missingProperty("request_id", "request_id", reader),
                invoice_no = invoiceNo ?: throw Util.missingProperty("invoice_no", "invoice_no", reader),
                status = status,
                created_at = createdAt
            )
        }

        // Found by parameter types: the four fields, the Int mask, then the marker; a race between
        // threads only repeats the lookup.
        val localConstructor = this.constructorRef
            ?: CreateProductRequestResponse::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Set mask bits select declared defaults: with only request_id and invoice_no sent, mask0
        // stays -1, so status becomes "pending" and created_at null.
        return localConstructor.newInstance(
            requestId ?: throw Util.missingProperty("request_id", "request_id", reader),
            invoiceNo ?: throw Util.missingProperty("invoice_no", "invoice_no", reader),
            status,
            createdAt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateProductRequestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request_id")
        intAdapter.toJson(writer, value.request_id)
        writer.name("invoice_no")
        stringAdapter.toJson(writer, value.invoice_no)
        // Nullable values are still written; serializeNulls on the writer decides whether null
        // pairs appear.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.created_at)
        writer.endObject()
    }
}
