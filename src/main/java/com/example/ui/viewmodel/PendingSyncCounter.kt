/*
 * Counts local customers and product requests still waiting to sync, meaning their status is
 * neither synced nor failed, with case ignored.
 */
package com.example.ui.viewmodel

import com.example.data.db.LocalCustomer
import com.example.data.db.LocalProductRequest

class PendingSyncCounter {
    operator fun invoke(customers: List<LocalCustomer>, requests: List<LocalProductRequest>): Int {
        val pendingCustomers = customers.count { !it.sync_status.equals("synced", ignoreCase = true) && !it.sync_status.equals("failed", ignoreCase = true) }
        val pendingRequests = requests.count { !it.sync_status.equals("synced", ignoreCase = true) && !it.sync_status.equals("failed", ignoreCase = true) }
        // Customers "SYNCED", "pending" and "Failed" plus one "pending" request give 1 + 1 = 2.
        return pendingCustomers + pendingRequests
    }
}
