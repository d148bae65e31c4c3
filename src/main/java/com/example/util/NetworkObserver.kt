/*
 * SKELETON (signatures only, bodies to be written for issue 5): the device's connectivity.
 */
package com.example.util

import android.content.Context
import kotlinx.coroutines.flow.Flow

class NetworkObserver(context: Context) {
    fun isOnline(): Flow<Boolean> = TODO()
    fun checkCurrentConnection(): Boolean = TODO()
}
