/*
 * Supplies helpers that fold free-form role text into a fixed set of role keys, both for plain
 * strings and for a LocalUser's role.
 */
package com.example.data.db

/**
 * Normalise role strings so "super admin", "super_admin", "SUPER ADMIN" etc. all map to "super_admin".
 */
fun String.normalizeRole(): String {
    // Removes spaces and underscores before matching, so "State Coordinator" and
    // "state_coordinator" both become "statecoordinator"; unmatched input is returned in this
    // squeezed lowercase form, for example "Field Officer" becomes "fieldofficer".
    val r = lowercase().replace(" ", "").replace("_", "").trim()
    return when {
        r.contains("supperadmin") || r.contains("superadmin") -> "super_admin"
        r == "admin" -> "admin"
        r.contains("statecoordinator") -> "state_coordinator"
        r.contains("lgacoordinator") -> "lga_coordinator"
        r == "agent" -> "agent"
        else -> r
    }
}

/**
 * Recomputed on every read from the role property, so no normalized value is stored.
 */
val LocalUser.normalizedRole: String get() = role.normalizeRole()
