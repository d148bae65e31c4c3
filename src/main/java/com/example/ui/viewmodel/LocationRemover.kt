/*
 * When invoked with an optional cause, which it ignores, it unregisters the location listener and
 * swallows any removal exception.
 */
package com.example.ui.viewmodel

import android.location.LocationManager

class LocationRemover(
    private val locationManager: LocationManager,
    private val listener: CurrentLocationListener
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            locationManager.removeUpdates(listener)
        } catch (e: Exception) {
        }
    }
}
