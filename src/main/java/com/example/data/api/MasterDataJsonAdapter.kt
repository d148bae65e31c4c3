/*
 * Converts a MasterData JSON object to and from a MasterData value with Moshi, using one list
 * adapter per field plus a string adapter for server_time. fromJson reads the object key by key
 * into locals, and clears a bit in mask0 whenever roles, customers or product_requests is present.
 * After the object ends it requires states, lgas, wards and products. It then calls the
 * constructor directly, or a cached reflective constructor that lets MasterData supply defaults
 * for any absent tracked key.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class MasterDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MasterData>() {
    /**
     * Name order fixes the indices selectName returns, from 0 for "states" to 9 for "server_time";
     * reordering names without renumbering the when branches would route values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("states",
            "lgas", "wards", "products", "customer_types", "business_types", "roles",
            "customers", "product_requests", "server_time")

    private val statesAdapter: JsonAdapter<List<ApiState>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiState::class.java),
            emptySet(), "states")

    private val lgasAdapter: JsonAdapter<List<ApiLga>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiLga::class.java),
            emptySet(), "lgas")

    private val wardsAdapter: JsonAdapter<List<ApiWard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiWard::class.java),
            emptySet(), "wards")

    private val productsAdapter: JsonAdapter<List<ApiProduct>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct::class.java),
            emptySet(), "products")

    /**
     * This and the adapters below have nullable types, so a JSON null is stored instead of raising
     * an error.
     */
    private val customerTypesAdapter: JsonAdapter<List<ApiCustomerType>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiCustomerType::class.java), emptySet(), "customer_types")

    private val businessTypesAdapter: JsonAdapter<List<ApiBusinessType>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiBusinessType::class.java), emptySet(), "business_types")

    private val rolesAdapter: JsonAdapter<List<ApiRole>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiRole::class.java),
            emptySet(), "roles")

    private val customersAdapter: JsonAdapter<List<ApiCustomer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiCustomer::class.java),
            emptySet(), "customers")

    private val productRequestsAdapter: JsonAdapter<List<ApiProductRequest>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiProductRequest::class.java), emptySet(), "product_requests")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "server_time")

    @Volatile
    private var constructorRef: Constructor<MasterData>? = null

    /**
     * The capacity equals the length of the returned text: 21 + 10 + 1 = 32 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MasterData").append(')')
    }

    override fun fromJson(reader: JsonReader): MasterData {
        var states: List<ApiState>? = null
        var lgas: List<ApiLga>? = null
        var wards: List<ApiWard>? = null
        var products: List<ApiProduct>? = null
        var customer_types: List<ApiCustomerType>? = null
        var business_types: List<ApiBusinessType>? = null
        var roles: List<ApiRole>? = null
        var customers: List<ApiCustomer>? = null
        var product_requests: List<ApiProductRequest>? = null
        var server_time: String? = null
        // All bits start set; a bit still set when parsing ends tells the defaults constructor to
        // use MasterData's default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here at once, while an absent key is only
                // reported after the object ends.
                0 -> states = statesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states",
                        "states", reader)

                1 -> lgas = lgasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lgas",
                        "lgas", reader)

                2 -> wards = wardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wards",
                        "wards", reader)

                3 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                        "products", reader)

                // No mask bit is kept for customer_types, business_types or server_time, so each
                // is simply null when absent.
                4 -> customer_types = customerTypesAdapter.fromJson(reader)
                5 -> business_types = businessTypesAdapter.fromJson(reader)
                6 -> {
                    // The bit is cleared even when the value read is null, so an explicit "roles":
                    // null reaches MasterData as null rather than its default.
                    roles = rolesAdapter.fromJson(reader)
                    // $mask is inverted.
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    customers = customersAdapter.fromJson(reader)
                    // $mask is inverted.
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    product_requests = productRequestsAdapter.fromJson(reader)
                    // $mask is inverted.
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> server_time = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value of an unmatched key, nested content included, must be
                    // consumed so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe3f is -1 with 0x40, 0x80 and 0x100 cleared, so equality means all three tracked
        // keys appeared. If only roles and customers appear, mask0 is 0xffffff3f, the test fails,
        // and the reflective path runs with 0x100 set, so product_requests gets its default.
        if (mask0 == 0xfffffe3f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MasterData(
                states = states ?: throw Util.missingProperty("states", "states", reader),
                lgas = lgas ?: throw Util.missingProperty("lgas", "lgas", reader),
                wards = wards ?: throw Util.missingProperty("wards", "wards", reader),
                products = products ?: throw Util.missingProperty("products", "products",
                        reader),
                customer_types = customer_types,
                business_types = business_types,
                roles = roles,
                customers = customers,
                product_requests = product_requests,
                server_time = server_time
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<MasterData> = this.constructorRef ?:
                    MasterData::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caching here means the lookup by ten field types, the Int mask and the
                        // marker type is normally done once per adapter instance.
                        this.constructorRef = it
                    }
            // Arguments follow MasterData's parameter order, then mask0 and a null marker; a
            // missing required list throws while the arguments are evaluated, before the
            // constructor runs.
            return localConstructor.newInstance(
                states ?: throw Util.missingProperty("states", "states", reader),
                lgas ?: throw Util.missingProperty("lgas", "lgas", reader),
                wards ?: throw Util.missingProperty("wards", "wards", reader),
                products ?: throw Util.missingProperty("products", "products", reader),
                customer_types,
                business_types,
                roles,
                customers,
                product_requests,
                server_time,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MasterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in a fixed order, even when a value is null; whether a null
        // entry remains in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("states")
        statesAdapter.toJson(writer, value_.states)
        writer.name("lgas")
        lgasAdapter.toJson(writer, value_.lgas)
        writer.name("wards")
        wardsAdapter.toJson(writer, value_.wards)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("customer_types")
        customerTypesAdapter.toJson(writer, value_.customer_types)
        writer.name("business_types")
        businessTypesAdapter.toJson(writer, value_.business_types)
        writer.name("roles")
        rolesAdapter.toJson(writer, value_.roles)
        writer.name("customers")
        customersAdapter.toJson(writer, value_.customers)
        writer.name("product_requests")
        productRequestsAdapter.toJson(writer, value_.product_requests)
        writer.name("server_time")
        nullableStringAdapter.toJson(writer, value_.server_time)
        writer.endObject()
    }
}
