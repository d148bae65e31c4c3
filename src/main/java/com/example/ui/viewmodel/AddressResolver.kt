/*
 * Resolves one location to an address string by passing the application context and the location's
 * latitude and longitude to the view model.
 */
package com.example.ui.viewmodel

import android.app.Application
import android.location.Location

class AddressResolver(
    private val viewModel: TradeViewModel,
    private val loc: Location
) {
    suspend operator fun invoke(): String {
        return viewModel.getAddressFromCoordinates(viewModel.getApplication<Application>(), loc.latitude, loc.longitude)
    }
}
