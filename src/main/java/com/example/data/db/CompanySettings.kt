/*
 * Stores company branding and print settings as one Room row that also maps to JSON through Moshi.
 */
package com.example.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

/**
 * id defaults to 1, so every insert that keeps the default targets the same row; the show_ fields
 * are stored as Int and default to 1.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "request_company_settings")
data class CompanySettings(
    @PrimaryKey val id: Int = 1,
    val company_name: String,
    val company_phone: String? = null,
    val company_email: String? = null,
    val company_address: String? = null,
    val company_logo: String? = null,
    val company_website: String? = null,
    val company_whatsapp: String? = null,
    val company_tagline: String? = null,
    val company_tin: String? = null,
    val invoice_footer_note: String? = null,
    val receipt_footer_note: String? = null,
    val signature_name: String? = null,
    val signature_title: String? = null,
    val show_logo: Int = 1,
    val show_agent_name: Int = 1,
    val show_customer_location: Int = 1,
    val updated_at: String? = null
)
