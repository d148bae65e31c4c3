/*
 * What the screen tests against the stand-in server share: the stand-in (StandInServerRule), the
 * activity a screen is hosted in (ScreenHost) and the compose rule, chained in that order; a screen
 * shown around a new view model; and a wait that runs the main looper, where the view model
 * resumes, before each look.
 */
package com.example.ui.screens

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.example.ScreenHost
import com.example.StandInServerRule
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel
import org.junit.Rule
import org.junit.rules.RuleChain
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

abstract class StandInScreenTest {
    protected val server = StandInServerRule()
    protected val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(ScreenHost()).around(compose)

    protected fun show(screen: @Composable (TradeViewModel) -> Unit): TradeViewModel {
        val vm = TradeViewModel(RuntimeEnvironment.getApplication())
        compose.setContent { MyApplicationTheme { screen(vm) } }
        return vm
    }

    protected fun waitUntil(condition: () -> Boolean) =
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    protected fun waitForText(text: String, substring: Boolean = false) =
        waitUntil { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}
