/*
 * Resumes a suspended location request with the first fix received, unregistering itself before
 * resuming.
 */
package com.example.ui.viewmodel

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CurrentLocationListener(
    private val locationManager: LocationManager,
    private val continuation: CancellableContinuation<Location?>
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        try {
            // Removal errors are swallowed so the continuation still gets resumed.
            locationManager.removeUpdates(this)
        } catch (e: Exception) {
        }
        // The timeout resumes the same kind of continuation, so this check prevents a second
        // resume, which would throw.
        if (continuation.isActive) continuation.resume(location)
    }
    /**
     * Provider and status callbacks do nothing, so only a location fix ends the wait.
     */
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
