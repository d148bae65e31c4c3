/*
 * The notifications screen against the stand-in server: one is sent from the screen's dialog,
 * shows among the unread ones, moves to the read ones when marked, and leaves the list when the
 * read ones are deleted.
 */
package com.example.ui.screens

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest : StandInScreenTest() {
    private fun waitForCount(text: String, count: Int) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    @Test
    fun sendListMarkReadAndDeleteRead() {
        server.signInAsAdmin()
        show { NotificationsScreen(viewModel = it, onNavigateBack = {}) }

        compose.onNodeWithContentDescription("Send Notification").performClick()
        compose.onNodeWithText("Title").performTextInput("Price change")
        compose.onNodeWithText("Message").performTextInput("Rice is 70,000 from Monday")
        compose.onNodeWithText("Send").performClick()
        waitForCount("Unread (1)", 1)
        compose.onNodeWithText("Price change").assertExists()

        compose.onNodeWithText("Mark Read").performClick()
        waitForCount("Read (1)", 1)
        compose.onNodeWithText("Unread (0)").assertExists()

        compose.onNodeWithContentDescription("Delete Read").performClick()
        waitForCount("Price change", 0)
        compose.onNodeWithText("Read (0)").assertExists()
    }
}
