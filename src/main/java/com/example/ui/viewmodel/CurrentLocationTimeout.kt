/*
 * Ends the wait for a fresh fix: it unregisters the listener and resumes with the best location
 * held so far, which may be null.
 */
package com.example.ui.viewmodel

import android.location.Location
import android.location.LocationManager

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class CurrentLocationTimeout(
    private val locationManager: LocationManager,
    private val listener: CurrentLocationListener,
    private val continuation: CancellableContinuation<Location?>,
    private val bestLocation: Ref.ObjectRef<Location?>
) : Runnable {
    override fun run() {
        try {
            locationManager.removeUpdates(listener)
        } catch (e: Exception) {
        }
        // Skipped if the listener already resumed with a fix, because a continuation resumes only
        // once.
        if (continuation.isActive) continuation.resume(bestLocation.element)
    }
}
