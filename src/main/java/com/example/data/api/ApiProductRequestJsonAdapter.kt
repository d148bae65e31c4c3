/*
 * Converts ApiProductRequest to and from JSON objects whose keys are the snake_case names listed
 * in options. fromJson reads keys in any order into local variables, branching on the index that
 * selectName returns. It records in mask0 which defaulted constructor parameters were seen. After
 * the object closes, it calls the primary constructor if every defaulted parameter was present;
 * otherwise it calls a reflected synthetic constructor, cached in constructorRef, that fills in
 * defaults. toJson writes all twenty keys in a fixed order through the same per-type delegate
 * adapters, which are built once when the adapter is created.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("CanSealedSubClassBeObject", "DEPRECATION", "REDUNDANT_LABEL", "unused", "UNCHECKED_CAST", "UnusedImport")
public class ApiProductRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProductRequest>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on, so inserting or reordering a name shifts every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "invoice_no",
            "customer_id", "customer_name", "customer_phone", "customer_address", "business_name",
            "business_type", "customer_type", "state_id", "lga_id", "ward_id", "requested_by",
            "request_status", "total_requested_quantity", "total_supplied_quantity",
            "requested_total_amount", "supplied_total_amount", "created_at", "items")

    /**
     * Shared by every non-null Int property (id, customer_id, total_requested_quantity); the
     * primitive type asks Moshi for an adapter of unboxed int values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "invoice_no")

    /**
     * Serves every String property that may be null; stringAdapter above serves only the required
     * ones: invoice_no, request_status and created_at.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "customer_name")

    /**
     * Boxed Int type, so JSON null is an accepted value for state_id, lga_id, ward_id and
     * total_supplied_quantity.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "state_id")

    /**
     * doubleAdapter serves only requested_total_amount, and nullableDoubleAdapter serves only
     * supplied_total_amount.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "requested_total_amount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "supplied_total_amount")

    /**
     * Built from a parameterized List<ApiProductRequestItem> type so Moshi resolves an element
     * adapter for the items; the whole list may be null.
     */
    private val nullableListOfApiProductRequestItemAdapter:
            JsonAdapter<List<ApiProductRequestItem>?> = moshi.adapter<List<ApiProductRequestItem>?>(
            Types.newParameterizedType(List::class.java, ApiProductRequestItem::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<ApiProductRequest>? = null

    /**
     * Capacity 39 is exactly the length of GeneratedJsonAdapter(ApiProductRequest): 21 + 17 + 1
     * characters.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ApiProductRequest").append(')') }

    public override fun fromJson(reader: JsonReader): ApiProductRequest {
        // Every local starts null so that after the loop null means the key never appeared;
        // required values are checked for that only once the object is closed.
        var id: Int? = null
        var invoice_no: String? = null
        var customer_id: Int? = null
        var customer_name: String? = null
        var customer_phone: String? = null
        var customer_address: String? = null
        var business_name: String? = null
        var business_type: String? = null
        var customer_type: String? = null
        var state_id: Int? = null
        var lga_id: Int? = null
        var ward_id: Int? = null
        var requested_by: String? = null
        var request_status: String? = null
        var total_requested_quantity: Int? = null
        var total_supplied_quantity: Int? = null
        var requested_total_amount: Double? = null
        var supplied_total_amount: Double? = null
        var created_at: String? = null
        var items: List<ApiProductRequestItem>? = null
        // Bit i stands for constructor parameter i, and all bits start set, meaning "use the
        // default". Each defaulted property that appears clears its own bit; for example,
        // customer_name is parameter 3 and ANDs with 0xfffffff7 to clear bit 3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result means the key is not in options; both the name and its value are
            // skipped, so extra fields are ignored without failing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required property that is present but null fails immediately with
                    // unexpectedNull, whereas an absent key fails later with missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    invoice_no = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("invoice_no", "invoice_no", reader)
                }
                2 -> {
                    customer_id = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("customer_id", "customer_id", reader)
                }
                3 -> {
                    customer_name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even when its value is JSON
                    // null, so an explicit null reaches the constructor instead of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    customer_phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    customer_address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    business_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    business_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    customer_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    state_id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    lga_id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    ward_id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    requested_by = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // request_status has no default, so it touches no mask bit and must be
                    // non-null.
                    request_status = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("request_status", "request_status", reader)
                }
                14 -> {
                    total_requested_quantity = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total_requested_quantity",
                            "total_requested_quantity", reader)
                }
                15 -> {
                    // Bits 13 and 14 stay set because request_status and total_requested_quantity
                    // are required; this property clears bit 15.
                    total_supplied_quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    requested_total_amount = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("requested_total_amount",
                            "requested_total_amount", reader)
                }
                17 -> {
                    supplied_total_amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    created_at = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("created_at", "created_at", reader)
                }
                19 -> {
                    // items is parameter 19; clearing bit 19 with 0xfff7ffff lets a present list,
                    // or a present null, override the default.
                    items = nullableListOfApiProductRequestItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
            }
        }
        // The whole object is consumed before construction, so any missingProperty error below is
        // reported after the reader has passed this object.
        reader.endObject()
        // 0xfff56007 has exactly bits 3 to 12, 15, 17 and 19 cleared, which are the thirteen
        // defaulted parameters. This path therefore runs only when all of them appeared in the
        // JSON, and the primary constructor is called directly without reflection.
        if (mask0 == 0xfff56007.toInt()) {
            return ApiProductRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                invoice_no = invoice_no ?: throw Util.missingProperty("invoice_no", "invoice_no",
                        reader),
                customer_id = customer_id ?: throw Util.missingProperty("customer_id", "customer_id",
                        reader),
                customer_name = customer_name,
                customer_phone = customer_phone,
                customer_address = customer_address,
                business_name = business_name,
                business_type = business_type,
                customer_type = customer_type,
                state_id = state_id,
                lga_id = lga_id,
                ward_id = ward_id,
                requested_by = requested_by,
                request_status = request_status ?: throw Util.missingProperty("request_status",
                        "request_status", reader),
                total_requested_quantity = total_requested_quantity ?:
                        throw Util.missingProperty("total_requested_quantity",
                        "total_requested_quantity", reader),
                total_supplied_quantity = total_supplied_quantity,
                requested_total_amount = requested_total_amount ?:
                        throw Util.missingProperty("requested_total_amount",
                        "requested_total_amount", reader),
                supplied_total_amount = supplied_total_amount,
                created_at = created_at ?: throw Util.missingProperty("created_at", "created_at",
                        reader),
                items = items
            )
        }
        // When any defaulted key was missing, the Kotlin synthetic constructor is used instead. It
        // takes the twenty parameters in declaration order, with primitive types for the non-null
        // Int and Double properties, followed by an Int bitmask and a DefaultConstructorMarker.
        val localConstructorRef = this.constructorRef
                ?: ApiProductRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaObjectType,
                Double::class.javaPrimitiveType, Double::class.javaObjectType, String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor computes the default for each parameter whose bit in mask0 is still set.
        // For example, if only customer_phone is missing, bit 4 stays set, mask0 is 0xfff56017,
        // and only customer_phone gets its default. The trailing null fills the marker slot.
        return localConstructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            invoice_no ?: throw Util.missingProperty("invoice_no", "invoice_no", reader),
            customer_id ?: throw Util.missingProperty("customer_id", "customer_id", reader),
            customer_name,
            customer_phone,
            customer_address,
            business_name,
            business_type,
            customer_type,
            state_id,
            lga_id,
            ward_id,
            requested_by,
            request_status ?: throw Util.missingProperty("request_status", "request_status",
                    reader),
            total_requested_quantity ?: throw Util.missingProperty("total_requested_quantity",
                    "total_requested_quantity", reader),
            total_supplied_quantity,
            requested_total_amount ?: throw Util.missingProperty("requested_total_amount",
                    "requested_total_amount", reader),
            supplied_total_amount,
            created_at ?: throw Util.missingProperty("created_at", "created_at", reader),
            items,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers needing nullable
     * output must wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: ApiProductRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in the same order as options; null
        // values go through the nullable delegate adapters.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("invoice_no")
        stringAdapter.toJson(writer, value_.invoice_no)
        writer.name("customer_id")
        intAdapter.toJson(writer, value_.customer_id)
        writer.name("customer_name")
        nullableStringAdapter.toJson(writer, value_.customer_name)
        writer.name("customer_phone")
        nullableStringAdapter.toJson(writer, value_.customer_phone)
        writer.name("customer_address")
        nullableStringAdapter.toJson(writer, value_.customer_address)
        writer.name("business_name")
        nullableStringAdapter.toJson(writer, value_.business_name)
        writer.name("business_type")
        nullableStringAdapter.toJson(writer, value_.business_type)
        writer.name("customer_type")
        nullableStringAdapter.toJson(writer, value_.customer_type)
        writer.name("state_id")
        nullableIntAdapter.toJson(writer, value_.state_id)
        writer.name("lga_id")
        nullableIntAdapter.toJson(writer, value_.lga_id)
        writer.name("ward_id")
        nullableIntAdapter.toJson(writer, value_.ward_id)
        writer.name("requested_by")
        nullableStringAdapter.toJson(writer, value_.requested_by)
        writer.name("request_status")
        stringAdapter.toJson(writer, value_.request_status)
        writer.name("total_requested_quantity")
        intAdapter.toJson(writer, value_.total_requested_quantity)
        writer.name("total_supplied_quantity")
        nullableIntAdapter.toJson(writer, value_.total_supplied_quantity)
        writer.name("requested_total_amount")
        doubleAdapter.toJson(writer, value_.requested_total_amount)
        writer.name("supplied_total_amount")
        nullableDoubleAdapter.toJson(writer, value_.supplied_total_amount)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.name("items")
        nullableListOfApiProductRequestItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
