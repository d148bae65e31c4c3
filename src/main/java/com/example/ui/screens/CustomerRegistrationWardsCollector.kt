/*
 * Bridges a Flow of ward lists into Compose state. Collecting the flow with this collector makes
 * readers of that state recompose on every emission.
 */
package com.example.ui.screens

import androidx.compose.runtime.MutableState
import com.example.data.db.LocalWard
import kotlinx.coroutines.flow.FlowCollector

// Stores each emitted list of wards in the screen state
internal class CustomerRegistrationWardsCollector(
    private val wards: MutableState<List<LocalWard>>
) : FlowCollector<List<LocalWard>> {
    override suspend fun emit(value: List<LocalWard>) {
        wards.value = value
    }
}
