/*
 * The start, through MainActivity and its routes as the launcher opens them, against the stand-in
 * server: the first run, host setup and sign-in; the alert card for a new notification; sign-out,
 * a server change and Back; and SettingsActivity, re-themed by a picked style.
 */
package com.example

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.example.data.pref.AppPrefs
import com.example.data.repository.TradeRepository
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Each test launches a real activity under Robolectric. The empty compose rule attaches to
 * whatever activity the scenario opens, and StandInServerRule supplies a freshly started
 * TradeServer, AppPrefs.baseUrl and a fresh database for each test.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val stand = StandInServerRule()
    private val compose = createEmptyComposeRule()

    /**
     * stand is the outer rule, so the server and database exist before the compose rule starts and
     * are torn down only after it ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stand).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper, where the view model resumes, a little time at a time, until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(15_000) {
        // Each check moves Robolectric's main-looper clock on by 200 ms. Delayed work therefore
        // comes due without real waiting: a poll ten seconds later is reached after about 50
        // checks, well inside the 15 000 ms that compose's waitUntil allows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    /**
     * Unlike onNodeWithText, fetching all matching nodes does not fail while the text is still
     * absent, so this can be polled. The text must match a node's text in full.
     */
    private fun waitForText(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Presses Back in the activity and tells whether that finished it. */
    private fun <A : Activity> ActivityScenario<A>.backFinishes(): Boolean {
        // isFinishing is read inside the same onActivity block, right after Back is dispatched,
        // and the looper is idled afterwards so any work queued by Back still runs.
        var finishing = false
        onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); finishing = it.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()
        return finishing
    }

    /**
     * Uses the same seeded account that StandInServerRule.signInAsAdmin uses.
     */
    private fun signIn() {
        compose.onNodeWithText("Phone Number").performTextInput("08010000001")
        compose.onNodeWithText("Password").performTextInput("admin123")
        compose.onNodeWithText("Sign In").performClick()
    }

    @Test
    fun firstRunOpensLoginThenHostSetupAndSignInReachTheDashboardWhichBackLeaves() {
        // Read before baseUrl is blanked, so the server's real address is still available to type
        // in later.
        val standIn = stand.server.baseUrl
        // With baseUrl blank, the login screen shows a built-in default address, which the next
        // wait expects.
        AppPrefs(app).baseUrl = ""
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Server: https://backend.example/gg/")
            compose.onNodeWithText("Change Server").performClick()
            compose.onNodeWithText("Server Address").performTextReplacement(standIn)
            compose.onNodeWithText("Save and Continue").performClick()
            waitForText("Server: $standIn")
            signIn()
            waitForText("Total Customers")
            // The dashboard is taken as loaded only when no node reads "-", so its placeholder
            // figures have all been filled.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("-").fetchSemanticsNodes().isEmpty() }
            // Back from the dashboard finishes the activity, so sign-in leaves no login screen
            // behind it.
            assertTrue(scenario.backFinishes())
        }
    }

    @Test
    fun aNewNotificationShowsTheAlertCardAndReadMarksItRead() {
        // Signed in before launch, so the activity opens past login. Going online lets the app's
        // polling reach the server.
        stand.signInAsAdmin()
        stand.goOnline()
        val repository = TradeRepository(app)
        // Sent before launch, so the first poll treats it as history rather than as a new alert.
        runBlocking { repository.sendNotification("Stock count", "Count the shelves", "all", null).getOrThrow() }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The first poll takes what the server already has as history, without a card.
            waitUntil { runBlocking { repository.localNotifications.first() }.isNotEmpty() }
            // alert keeps the server's record, whose id is looked up after Read is pressed.
            val alert = runBlocking { repository.sendNotification("Price change", "Rice is dearer", "all", null).getOrThrow() }
            // The next poll, ten seconds on, finds it new.
            waitForText("New Alert: Price change")
            compose.onNodeWithText("Read").performClick()
            // Polls the server, not the local table, so the mark must have been uploaded. single
            // throws if the notification is missing or listed twice.
            waitUntil { runBlocking { repository.loadNotificationsRemote().getOrThrow() }.single { it.id == alert.id }.is_read == 1 }
            // The card has gone once the alert is marked read.
            assertTrue(compose.onAllNodesWithText("New Alert: Price change").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun signOutReturnsToLoginWhereASavedServerChangeLeavesOneLoginThatBackLeaves() {
        stand.signInAsAdmin()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Total Customers")
            // Sign Out must clear both the saved token and the local user row, as the next asserts
            // check.
            compose.onNodeWithContentDescription("Sign Out").performClick()
            waitForText("Sign In")
            assertEquals(null, AppPrefs(app).token)
            assertEquals(null, runBlocking { stand.dao.getLocalUserSync() })
            // The server address is saved unchanged. Back must then finish the activity, so saving
            // did not stack a second login screen.
            compose.onNodeWithText("Change Server").performClick()
            compose.onNodeWithText("Save and Continue").performClick()
            waitForText("Sign In")
            assertTrue(scenario.backFinishes())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsActivityOpensItsSettingsScreenWhichAPickedStyleRethemesAndClosingFinishesIt() {
        // Signed in first, so the settings screen can load company settings.
        stand.signInAsAdmin()
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            waitForText("Company Settings")
            compose.onNodeWithText("Vibrant").performClick()
            // The Back button's corner shows the top bar, which is in the theme's primary colour.
            val back = compose.onNodeWithContentDescription("Back").fetchSemanticsNode().boundsInWindow
            // Each check draws the whole decor view into a new bitmap and samples one pixel just
            // inside Back's top-left corner, 1 px in on each axis. The wait ends when that pixel
            // equals the exact opaque ARGB value; NATIVE graphics mode is what makes draw produce
            // real pixels.
            waitUntil {
                var pixel = 0
                scenario.onActivity {
                    val bitmap = Bitmap.createBitmap(it.window.decorView.width, it.window.decorView.height, Bitmap.Config.ARGB_8888)
                    it.window.decorView.draw(Canvas(bitmap))
                    pixel = bitmap.getPixel(back.left.toInt() + 1, back.top.toInt() + 1)
                }
                pixel == 0xFFC026D3.toInt()
            }
            var finishing = false
            // The top bar's Back closes the activity; isFinishing is read just after the click.
            compose.onNodeWithContentDescription("Back").performClick()
            scenario.onActivity { finishing = it.isFinishing }
            assertTrue(finishing)
        }
    }
}
