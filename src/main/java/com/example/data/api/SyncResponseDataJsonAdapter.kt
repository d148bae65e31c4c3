/*
 * Converts SyncResponseData to and from JSON, treating the three record counts as required
 * integers and results as an optional array of SyncResultItem. Reading walks the object once,
 * storing each recognised key into a nullable local and skipping the others. It checks the counts
 * only after the object is closed. Writing emits all four keys in a fixed order.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyncResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SyncResponseData>() {

    /**
     * The position of each name is the index selectName returns, so 0 to 3 in fromJson map to
     * these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_records",
        "successful_records",
        "failed_records",
        "results"
    )

    /**
     * One Int adapter is shared by all three counts; a count that is not an integer makes the
     * reader throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total_records")

    private val nullableListOfSyncResultItemAdapter: JsonAdapter<List<SyncResultItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SyncResultItem::class.java),
        emptySet(),
        "results"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SyncResponseData)"
    }

    override fun fromJson(reader: JsonReader): SyncResponseData {
        var totalRecords: Int? = null
        var successfulRecords: Int? = null
        var failedRecords: Int? = null
        var results: List<SyncResultItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalRecords = intAdapter.fromJson(reader)
                    if (totalRecords == null) {
                        throw Util.unexpectedNull("total_records", "total_records", reader)
                    }
                }
                1 -> {
                    successfulRecords = intAdapter.fromJson(reader)
                    if (successfulRecords == null) {
                        throw Util.unexpectedNull("successful_records", "successful_records", reader)
                    }
                }
                2 -> {
                    failedRecords = intAdapter.fromJson(reader)
                    if (failedRecords == null) {
                        throw Util.unexpectedNull("failed_records", "failed_records", reader)
                    }
                }
                3 -> {
                    // Unlike the counts, results has no null check, so a JSON null and a missing
                    // key both leave it null.
                    results = nullableListOfSyncResultItemAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Counts are checked only after endObject, so keys may arrive in any order. For example,
        // {total_records:3, successful_records:2, results:[]} fails here on failed_records.
        // Nothing checks that successful plus failed equals total.
        if (totalRecords == null) throw Util.missingProperty("total_records", "total_records", reader)
        if (successfulRecords == null) throw Util.missingProperty("successful_records", "successful_records", reader)
        if (failedRecords == null) throw Util.missingProperty("failed_records", "failed_records", reader)

        return SyncResponseData(
            total_records = totalRecords,
            successful_records = successfulRecords,
            failed_records = failedRecords,
            results = results
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncResponseData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total_records")
        intAdapter.toJson(writer, value_.total_records)
        writer.name("successful_records")
        intAdapter.toJson(writer, value_.successful_records)
        writer.name("failed_records")
        intAdapter.toJson(writer, value_.failed_records)
        writer.name("results")
        nullableListOfSyncResultItemAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
