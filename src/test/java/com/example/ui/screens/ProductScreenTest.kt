/*
 * The products screen against the stand-in server: a product is created, edited and deleted
 * through the screen's dialog and buttons, and the list follows each step.
 */
package com.example.ui.screens

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.ui.viewmodel.TradeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server, host activity and compose rule come from StandInScreenTest, and its waits run the
 * main looper between looks, so the view model's posted work can finish while the test polls.
 */
@RunWith(RobolectricTestRunner::class)
class ProductScreenTest : StandInScreenTest() {
    /** Waits for the view model's list to hold the name, then scrolls the screen's list to it (new ones come last). */
    private fun scrollToProduct(vm: TradeViewModel, name: String) {
        // The view model's list is checked first because scrolling before the product is in
        // remoteProducts would find no node to scroll to.
        waitUntil { vm.remoteProducts.value.any { it.getDisplayName() == name } }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(name))
    }

    @Test
    fun createEditAndDeleteAProduct() {
        server.signInAsAdmin()
        val vm = show { ProductScreen(viewModel = it, onNavigateBack = {}) }
        // The list fills only after the server answers, so the add dialog is not opened until a
        // product the server already holds appears.
        waitForText("Premium Rice 50kg")

        compose.onNodeWithContentDescription("Add Product").performClick()
        compose.onNodeWithText("Product Name").performTextInput("Palm Oil 25L")
        compose.onNodeWithText("Type").performTextInput("food")
        compose.onNodeWithText("Unit Price").performTextInput("30000")
        compose.onNodeWithText("Save").performClick()
        // A new product appears at the end of the list, so it may sit off screen until the list is
        // scrolled.
        scrollToProduct(vm, "Palm Oil 25L")

        compose.onNodeWithContentDescription("Edit Palm Oil 25L").performClick()
        compose.onNodeWithText("Product Name").performTextReplacement("Palm Oil 20L")
        compose.onNodeWithText("Unit Price").performTextReplacement("24500.5")
        // Adding hasClickAction restricts the match to a clickable node with that text, so onNode
        // resolves to exactly one node.
        compose.onNode(hasText("inactive") and hasClickAction()).performClick()
        compose.onNodeWithText("Save").performClick()
        scrollToProduct(vm, "Palm Oil 20L")
        // No node may still show the old name, which shows the edit replaced the row rather than
        // adding a second one.
        assertEquals(0, compose.onAllNodesWithText("Palm Oil 25L").fetchSemanticsNodes().size)
        val edited = vm.remoteProducts.value.single { it.getDisplayName() == "Palm Oil 20L" }
        // The unit price is compared as a Double, so 24500.5 confirms the typed decimal reached
        // the server intact.
        assertEquals(listOf("food", "inactive", 24500.5), listOf(edited.getDisplayType(), edited.getDisplayStatus(), edited.getDisplayUnitPrice()))

        compose.onNodeWithContentDescription("Delete Palm Oil 20L").performClick()
        // The view model is checked first, then the screen, so a product removed from the data but
        // still drawn would fail the last assertion.
        waitUntil { vm.remoteProducts.value.none { it.getDisplayName() == "Palm Oil 20L" } }
        assertEquals(0, compose.onAllNodesWithText("Palm Oil 20L").fetchSemanticsNodes().size)
    }
}
