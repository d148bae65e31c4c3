/*
 * The reports screen against the stand-in server: its counts, registrations per date and customers
 * per agent follow a customer registered while it is open, after a refresh.
 */
package com.example.ui.screens

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportsScreenTest : StandInScreenTest() {
    private fun waitFor(matcher: SemanticsMatcher) = waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun countsFollowANewlyRegisteredCustomer() {
        server.signInAsAdmin()
        // The device is online (Robolectric's default is offline), so the registration uploads at once.
        server.goOnline()
        val vm = show { ReportsScreen(viewModel = it, onNavigateBack = {}) }
        waitFor(hasText("Total Customers") and hasText("0"))

        var registered = false
        vm.registerCustomer("Ada Obi", "08030000009", "2 Market Road", "Ada Stores", "shop", "retailer", 1, 1, 2, listOf(1), null) { ok, _ ->
            registered = ok
        }
        waitUntil { registered }
        compose.onNodeWithContentDescription("Refresh").performClick()

        waitFor(hasText("Total Customers") and hasText("1"))
        waitFor(hasText("Today") and hasText("1"))
        waitFor(hasText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())))
        waitFor(hasText("System Administrator · 08010000001"))
    }
}
