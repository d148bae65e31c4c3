/*
 * The sign-in jobs through their screens, each with a real TradeViewModel against the stand-in
 * server: host setup hands on to login and the dashboard's stats, a wrong password shows the
 * server's reason, and a password change signs the user out.
 */
package com.example.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.data.pref.AppPrefs
import com.example.data.repository.TradeRepository
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest : StandInScreenTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefs(app)

    /**
     * Fills the login form with the admin's phone number. The caller passes the password, so the
     * same steps cover both right and wrong passwords.
     */
    private fun signIn(password: String) {
        compose.onNodeWithText("Phone Number").performTextInput("08010000001")
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Sign In").performClick()
    }

    @Test
    fun savedServerAddressLeadsToSignInAndTheDashboardStats() {
        // Starts from a server that is gone, so only the address saved below reaches the stand-in.
        prefs.baseUrl = server.deadUrl()
        val vm = TradeViewModel(app)
        // screen is Compose state, so each callback that sets it recomposes the when below and
        // moves the flow from host setup to login to the dashboard.
        var screen by mutableStateOf("host")
        compose.setContent {
            MyApplicationTheme {
                when (screen) {
                    "host" -> HostSetupScreen(vm, onConfigSaved = { screen = "login" })
                    "login" -> LoginScreen(vm, onLoginSuccess = { screen = "dashboard" }, onEditHost = {})
                    else -> DashboardScreen(vm, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, onLogout = {})
                }
            }
        }
        // performTextReplacement discards whatever text the field starts with, so only the live
        // server's address is saved.
        compose.onNodeWithText("Server Address").performTextReplacement(server.server.baseUrl)
        compose.onNodeWithText("Save and Continue").performClick()
        // The saved address is checked straight after the click, with no wait.
        assertEquals(server.server.baseUrl, prefs.baseUrl)

        signIn("admin123")
        // The dashboard's figures arrive asynchronously, and waiting on dashboardReport keeps the
        // checks from running before they do.
        waitUntil { vm.dashboardReport.value != null }
        compose.onNodeWithText("Total Customers").assertIsDisplayed()
        // Once the report is in, no node may read "-". The test takes this to mean that every
        // figure is shown.
        compose.onAllNodesWithText("-").assertCountEquals(0)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        // There is no server sign-in first, because the login itself is what this test checks.
        show { LoginScreen(it, onLoginSuccess = {}, onEditHost = {}) }
        signIn("wrong-password")
        waitForText("Wrong phone number or password")
        // A failed login must leave no token stored.
        assertNull(prefs.token)
    }

    @Test
    fun changedPasswordSignsOut() {
        server.signInAsAdmin()
        var signedOut = false
        // signedOut records the screen's onLogout call, which is the only sign the test has that
        // the user was signed out.
        show { ProfileScreen(it, onNavigateBack = {}, onLogout = { signedOut = true }) }
        compose.onNodeWithText("Current Password").performTextInput("admin123")
        compose.onNodeWithText("New Password").performTextInput("fresh-pass-1")
        compose.onNodeWithText("Confirm New Password").performTextInput("fresh-pass-1")
        // The button may lie below the password fields, so it is scrolled into view before the
        // click.
        compose.onNodeWithText("Update Password").performScrollTo().performClick()
        waitUntil { signedOut }
        assertNull(prefs.token)
        // A fresh login with the new password succeeding proves the server took the change, not
        // just the screen.
        assertTrue(runBlocking { TradeRepository(app).login("08010000001", "fresh-pass-1").isSuccess })
    }
}
