/*
 * Bridges a Flow of LGA lists into Compose state. Collecting the flow with this collector makes
 * readers of that state recompose on every emission.
 */
package com.example.ui.screens

import androidx.compose.runtime.MutableState
import com.example.data.db.LocalLga
import kotlinx.coroutines.flow.FlowCollector

// Stores each emitted list of LGAs in the screen state
internal class CustomerRegistrationLgasCollector(
    private val lgas: MutableState<List<LocalLga>>
) : FlowCollector<List<LocalLga>> {
    override suspend fun emit(value: List<LocalLga>) {
        lgas.value = value
    }
}
