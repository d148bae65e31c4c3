/*
 * Collects connectivity booleans and starts the view model's sync only when a true value arrives
 * while records are still pending.
 */
package com.example.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusCollector(private val viewModel: TradeViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val pendingCount = viewModel.pendingSyncCount.value
            // With zero pending records, coming online does nothing.
            if (pendingCount > 0) {
                android.util.Log.d("TradeViewModel", "Network came online! Starting automatic background sync for $pendingCount records.")
                viewModel.triggerManualSync()
            }
        }
    }
}
