/*
 * The settings screen with a real TradeViewModel against the stand-in server: company settings
 * edited and saved are what the server then answers, and a design style picked on the screen
 * reaches the theme's colours.
 */
package com.example.ui.screens

import android.os.Looper
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.example.data.repository.TradeRepository
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * There are two separate checks: one reads the settings back from the server through a fresh
 * TradeRepository, and the other watches the theme built from the view model's designStyle flow.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : StandInScreenTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun editedCompanySettingsAreSavedOnTheServer() {
        server.signInAsAdmin()
        show { SettingsScreen(it, onNavigateBack = {}) }
        // The company name appearing means the screen has loaded the saved settings, so the edits
        // below change a filled form.
        waitForText("Example Trading Ltd")
        compose.onNodeWithText("Company Name").performTextReplacement("Acme Supplies Ltd")
        // The click toggles the switch, which the later assertion expects to read as 0.
        compose.onNodeWithText("Show Agent Name").performScrollTo().performClick()
        compose.onNodeWithText("Save Settings").performScrollTo().performClick()
        waitForText("Settings saved")

        // A new repository fetches from the server instead of reading view model state, so the
        // assertions prove the save actually reached the server.
        val saved = runBlocking { TradeRepository(app).fetchAndCacheCompanySettings().getOrThrow() }
        assertEquals("Acme Supplies Ltd", saved.company_name)
        assertEquals(0, saved.show_agent_name)
        // The tagline was never edited, so this checks that saving keeps the fields the form left
        // alone.
        assertEquals("Quality goods, delivered", saved.company_tagline)
    }

    @Test
    fun chosenDesignStyleChangesTheThemeColours() {
        // This test builds its own view model and content instead of calling show(), because the
        // theme has to read designStyle from the same instance that the screen changes.
        val vm = TradeViewModel(app)
        var primary = Color.Unspecified
        var styleName = ""
        compose.setContent {
            val designStyle by vm.designStyle.collectAsState()
            MyApplicationTheme(designStyle = designStyle) {
                primary = MaterialTheme.colorScheme.primary
                styleName = LocalDesignStyleProps.current.currentStyleName
                SettingsScreen(vm, onNavigateBack = {})
            }
        }
        // Before any choice, the primary colour is Indigo700.
        compose.runOnIdle { assertEquals(Indigo700, primary) }
        compose.onNodeWithText("Vibrant").performClick()
        // The view model re-reads the stored style each second: the main looper's clock is moved on.
        compose.waitUntil(15_000) {
            // Each poll moves the looper clock on by one second. That lets the view model's
            // periodic read run, which idle() alone would not trigger.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // This is the primary colour the test expects once Vibrant is applied.
            primary == Color(0xFFC026D3)
        }
        // styleName comes from the same composition, so it confirms that the theme's props changed
        // along with the colour.
        assertEquals("Vibrant", styleName)
    }
}
