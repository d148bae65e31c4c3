/*
 * Exposes one private SharedPreferences file as typed properties for session data (token, profile,
 * location ids) and app options (design style, base URL, last sync time). Each setter writes
 * through apply(), which updates memory at once and saves to disk in the background. Nullable ids
 * tell "not set" from zero by checking key presence, and clear() drops only session keys.
 */
package com.example.data.pref

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("tradeconnect_prefs", Context.MODE_PRIVATE)

    companion object {
        // These are the stored key names; changing one orphans values already saved under the old
        // name.
        private const val KEY_DESIGN_STYLE = "design_style"
        private const val KEY_BASE_URL = "api_base_url"
        private const val KEY_TOKEN = "auth_token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_FULLNAME = "user_fullname"
        private const val KEY_PHONE = "user_phone"
        private const val KEY_EMAIL = "user_email"
        private const val KEY_ROLE = "user_role"
        private const val KEY_STATE_ID = "user_state_id"
        private const val KEY_LGA_ID = "user_lga_id"
        private const val KEY_WARD_ID = "user_ward_id"
        private const val KEY_PICTURE = "user_picture"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
    }

    var designStyle: String
        get() = prefs.getString(KEY_DESIGN_STYLE, "Sleek Interface") ?: "Sleek Interface"
        set(value) = prefs.edit().putString(KEY_DESIGN_STYLE, value).apply()

    var baseUrl: String
        get() {
            val saved = prefs.getString(KEY_BASE_URL, "") ?: ""
            return saved.ifBlank { "https://backend.example/gg/" }
        }
        set(value) {
            // Trimming first makes whitespace-only input store the built-in default rather than a
            // blank URL.
            val trimmed = value.trim()
            if (trimmed.isBlank()) {
                prefs.edit().putString(KEY_BASE_URL, "https://backend.example/gg/").apply()
            } else {
                // Adds a missing trailing slash, e.g. host/api becomes host/api/, so relative
                // paths resolve beneath it.
                val formatted = if (trimmed.endsWith("/")) trimmed else "$trimmed/"
                prefs.edit().putString(KEY_BASE_URL, formatted).apply()
            }
        }

    /**
     * Assigning null makes putString remove the key, so isLoggedIn then reads false.
     */
    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    /**
     * Reads 0 when no id is stored; unlike stateId there is no null for absent.
     */
    var userId: Int
        get() = prefs.getInt(KEY_USER_ID, 0)
        set(value) = prefs.edit().putInt(KEY_USER_ID, value).apply()

    var fullname: String
        get() = prefs.getString(KEY_FULLNAME, "") ?: ""
        set(value) = prefs.edit().putString(KEY_FULLNAME, value).apply()

    var phone: String
        get() = prefs.getString(KEY_PHONE, "") ?: ""
        set(value) = prefs.edit().putString(KEY_PHONE, value).apply()

    var email: String
        get() = prefs.getString(KEY_EMAIL, "") ?: ""
        set(value) = prefs.edit().putString(KEY_EMAIL, value).apply()

    var role: String
        get() = prefs.getString(KEY_ROLE, "") ?: ""
        set(value) = prefs.edit().putString(KEY_ROLE, value).apply()

    /**
     * contains() is checked first so a missing key reads as null while a stored 0 reads as 0.
     */
    var stateId: Int?
        get() = if (prefs.contains(KEY_STATE_ID)) prefs.getInt(KEY_STATE_ID, 0) else null
        set(value) {
            val editor = prefs.edit()
            // Null removes the key, keeping the getter's null meaning intact.
            if (value != null) editor.putInt(KEY_STATE_ID, value) else editor.remove(KEY_STATE_ID)
            editor.apply()
        }

    var lgaId: Int?
        get() = if (prefs.contains(KEY_LGA_ID)) prefs.getInt(KEY_LGA_ID, 0) else null
        set(value) {
            val editor = prefs.edit()
            if (value != null) editor.putInt(KEY_LGA_ID, value) else editor.remove(KEY_LGA_ID)
            editor.apply()
        }

    var wardId: Int?
        get() = if (prefs.contains(KEY_WARD_ID)) prefs.getInt(KEY_WARD_ID, 0) else null
        set(value) {
            val editor = prefs.edit()
            if (value != null) editor.putInt(KEY_WARD_ID, value) else editor.remove(KEY_WARD_ID)
            editor.apply()
        }

    var picture: String?
        get() = prefs.getString(KEY_PICTURE, null)
        set(value) = prefs.edit().putString(KEY_PICTURE, value).apply()

    /**
     * Reads "Never" until a value is stored; the text is not parsed here.
     */
    var lastSyncTime: String
        get() = prefs.getString(KEY_LAST_SYNC_TIME, "Never") ?: "Never"
        set(value) = prefs.edit().putString(KEY_LAST_SYNC_TIME, value).apply()

    /**
     * Checks only that a token is present, not its content.
     */
    val isLoggedIn: Boolean
        get() = token != null

    /**
     * One editor removes the session keys; design style, base URL and last sync time are kept.
     */
    fun clear() {
        prefs.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_USER_ID)
            .remove(KEY_FULLNAME)
            .remove(KEY_PHONE)
            .remove(KEY_EMAIL)
            .remove(KEY_ROLE)
            .remove(KEY_STATE_ID)
            .remove(KEY_LGA_ID)
            .remove(KEY_WARD_ID)
            .remove(KEY_PICTURE)
            .apply()
    }
}
