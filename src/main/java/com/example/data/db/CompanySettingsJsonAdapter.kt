/*
 * Reads and writes CompanySettings as a flat JSON object with Moshi, mapping each snake_case key
 * to the constructor parameter of the same name. Key order in the options table fixes the selector
 * indices used by fromJson and the bit each key clears in a presence mask. After parsing, the mask
 * picks the path: if every defaultable key appeared, the primary constructor is called directly;
 * otherwise a cached reflective default-argument constructor lets CompanySettings fill in its own
 * defaults for the absent keys. toJson writes every property back under the same keys.
 */
package com.example.data.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanySettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompanySettings>() {
    /**
     * Index order here is load-bearing: the position of each name is the value selectName returns
     * and the when branch it reaches in fromJson, so reordering or inserting names must be
     * mirrored there and in the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "company_name", "company_phone",
            "company_email", "company_address", "company_logo", "company_website", "company_whatsapp",
            "company_tagline", "company_tin", "invoice_footer_note", "receipt_footer_note", "signature_name",
            "signature_title", "show_logo", "show_agent_name", "show_customer_location", "updated_at")

    /**
     * Shared by id and the three show_* flags; a null result is rejected by the elvis throws in
     * fromJson, so these fields never accept JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "company_name")

    /**
     * Used for every optional string key; a JSON null is passed through as Kotlin null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "company_phone")

    /**
     * Filled lazily on the first parse that lacks some defaultable key; if threads race, each
     * looks up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CompanySettings>? = null

    /**
     * The capacity of 37 equals the exact length of the built text (21 + 15 + 1 characters).
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("CompanySettings").append(')')
        }

    override fun fromJson(reader: JsonReader): CompanySettings {
        // Primitive-backed locals start at 0 only as placeholders; on the default-argument path
        // the mask tells CompanySettings to ignore them for keys that never appeared.
        var id: Int? = 0
        var company_name: String? = null
        var company_phone: String? = null
        var company_email: String? = null
        var company_address: String? = null
        var company_logo: String? = null
        var company_website: String? = null
        var company_whatsapp: String? = null
        var company_tagline: String? = null
        var company_tin: String? = null
        var invoice_footer_note: String? = null
        var receipt_footer_note: String? = null
        var signature_name: String? = null
        var signature_title: String? = null
        var show_logo: Int? = 0
        var show_agent_name: Int? = 0
        var show_customer_location: Int? = 0
        var updated_at: String? = null
        // Starts with all 32 bits set; each defaultable key clears its own bit when read, so a set
        // bit later means "use the default". Bit 1 belongs to company_name, which has no default
        // and is never cleared.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed along with their values, so extra fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key is read again and the last value wins; clearing an
                    // already-cleared bit changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // No mask change: company_name is required, so its absence is caught by
                // missingProperty on either construction path instead.
                1 -> company_name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("company_name", "company_name", reader)
                2 -> {
                    // An explicit JSON null still clears the bit, so null overrides whatever
                    // default CompanySettings declares.
                    company_phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    company_email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    company_address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    company_logo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    company_website = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    company_whatsapp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    company_tagline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    company_tin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    invoice_footer_note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    receipt_footer_note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    signature_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    signature_title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    show_logo = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("show_logo", "show_logo", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    show_agent_name = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("show_agent_name", "show_agent_name", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    show_customer_location = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("show_customer_location", "show_customer_location",
                            reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    updated_at = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
            }
        }
        // Both construction paths run only after the closing brace has been consumed.
        reader.endObject()
        // With all keys present the mask is -1 minus bit 0 and bits 2 to 17, which is exactly
        // 0xFFFC0002; a body with only id and company_name leaves 0xFFFFFFFE and falls to the else
        // branch.
        if (mask0 == 0xFFFC0002.toInt()) {
            return CompanySettings(
                id = id!!,
                company_name = company_name ?: throw Util.missingProperty("company_name",
                    "company_name", reader),
                company_phone = company_phone,
                company_email = company_email,
                company_address = company_address,
                company_logo = company_logo,
                company_website = company_website,
                company_whatsapp = company_whatsapp,
                company_tagline = company_tagline,
                company_tin = company_tin,
                invoice_footer_note = invoice_footer_note,
                receipt_footer_note = receipt_footer_note,
                signature_name = signature_name,
                signature_title = signature_title,
                show_logo = show_logo!!,
                show_agent_name = show_agent_name!!,
                show_customer_location = show_customer_location!!,
                updated_at = updated_at,
            )
        } else {
            // Parameter types mirror the primary constructor, followed by an int mask and the
            // marker type that together identify the default-argument constructor.
            val localConstructor: Constructor<CompanySettings> = this.constructorRef ?:
                CompanySettings::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed as-is, so every still-set bit makes CompanySettings substitute
            // its default for that parameter; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                id,
                company_name ?: throw Util.missingProperty("company_name", "company_name", reader),
                company_phone,
                company_email,
                company_address,
                company_logo,
                company_website,
                company_whatsapp,
                company_tagline,
                company_tin,
                invoice_footer_note,
                receipt_footer_note,
                signature_name,
                signature_title,
                show_logo,
                show_agent_name,
                show_customer_location,
                updated_at,
                mask0,
                null,
            )
        }
    }

    /**
     * Rejects null rather than writing JSON null; callers needing nullable output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CompanySettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order as the options table; whether null optional
        // strings appear follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("company_name")
        stringAdapter.toJson(writer, value_.company_name)
        writer.name("company_phone")
        nullableStringAdapter.toJson(writer, value_.company_phone)
        writer.name("company_email")
        nullableStringAdapter.toJson(writer, value_.company_email)
        writer.name("company_address")
        nullableStringAdapter.toJson(writer, value_.company_address)
        writer.name("company_logo")
        nullableStringAdapter.toJson(writer, value_.company_logo)
        writer.name("company_website")
        nullableStringAdapter.toJson(writer, value_.company_website)
        writer.name("company_whatsapp")
        nullableStringAdapter.toJson(writer, value_.company_whatsapp)
        writer.name("company_tagline")
        nullableStringAdapter.toJson(writer, value_.company_tagline)
        writer.name("company_tin")
        nullableStringAdapter.toJson(writer, value_.company_tin)
        writer.name("invoice_footer_note")
        nullableStringAdapter.toJson(writer, value_.invoice_footer_note)
        writer.name("receipt_footer_note")
        nullableStringAdapter.toJson(writer, value_.receipt_footer_note)
        writer.name("signature_name")
        nullableStringAdapter.toJson(writer, value_.signature_name)
        writer.name("signature_title")
        nullableStringAdapter.toJson(writer, value_.signature_title)
        writer.name("show_logo")
        intAdapter.toJson(writer, value_.show_logo)
        writer.name("show_agent_name")
        intAdapter.toJson(writer, value_.show_agent_name)
        writer.name("show_customer_location")
        intAdapter.toJson(writer, value_.show_customer_location)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updated_at)
        writer.endObject()
    }
}
