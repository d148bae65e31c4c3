/*
 * The sync manager against the stand-in server: a customer registered while the server can't be
 * reached waits as pending; once the server is back, Upload Now uploads it, the pending count drops
 * to 0 and the sync log shows the attempt.
 */
package com.example.ui.screens

import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.data.pref.AppPrefs
import java.time.Duration
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncManagerScreenTest : StandInScreenTest() {
    @Test
    fun uploadNowSendsAPendingCustomerAndLogsIt() {
        server.signInAsAdmin()
        val prefs = AppPrefs(RuntimeEnvironment.getApplication())
        prefs.baseUrl = server.deadUrl()
        val vm = show { SyncManagerScreen(viewModel = it, onNavigateBack = {}) }

        var saved = false
        vm.registerCustomer("Ada Obi", "08030000009", "2 Market Road", "Ada Stores", "shop", "retailer", 1, 1, 2, listOf(1), null) { ok, _ ->
            saved = ok
        }
        waitUntil { saved }
        waitForText("Pending uploads: 1")
        compose.onNodeWithText("No sync attempts yet").assertExists()

        prefs.baseUrl = server.server.baseUrl
        compose.onNodeWithText("Upload Now").performClick()
        waitForText("Pending uploads: 0")
        waitForText("pending -> synced", substring = true)
        // The screen reads the stored time once a second
        assertNotEquals("Never", prefs.lastSyncTime)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitForText("Last sync: ${prefs.lastSyncTime}")
    }
}
