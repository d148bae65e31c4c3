/*
 * The customer screens' jobs through the screens, against the stand-in server: a customer registered
 * online is uploaded and listed, one registered while the server can't be reached is counted pending,
 * the list filters by state and sorts by name, and a business name edited in the details reaches the
 * list.
 */
package com.example.ui.screens

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.pref.AppPrefs
import com.example.data.repository.TradeRepository
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * server, compose, waitUntil and waitForText come from StandInScreenTest.
 */
@RunWith(AndroidJUnit4::class)
class CustomerScreensTest : StandInScreenTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One view model serves all three screens, so the list sees what registration and editing
     * wrote.
     */
    private lateinit var vm: TradeViewModel
    /**
     * screen is compose state: assigning it from the test or a screen callback recomposes into
     * another screen without another setContent.
     */
    private var screen by mutableStateOf("register")
    /**
     * Holds the tapped customer's id and local id, which the details screen is opened with.
     */
    private var opened: Pair<Int, String?> = 0 to null

    @Before
    fun setUp() {
        server.signInAsAdmin()
        // The device is online (Robolectric's default is offline), so registering uploads at once.
        server.goOnline()
        // Built after sign-in and going online, so it starts in that state.
        vm = TradeViewModel(app)
    }

    // The three screens as the app's routes join them.
    private fun show(first: String) {
        // Set before setContent so the first composition shows the requested screen.
        screen = first
        compose.setContent {
            MyApplicationTheme {
                when (screen) {
                    "register" -> CustomerRegistrationScreen(vm) {}
                    "list" -> CustomerListScreen(vm, {}) { id, localId ->
                        opened = id to localId
                        screen = "details"
                    }
                    else -> CustomerDetailsScreen(vm, opened.first, opened.second) { screen = "list" }
                }
            }
        }
    }

    /**
     * Waits for a node that has the button's text and is enabled. It then scrolls to it, opens it
     * and picks the option by its text.
     */
    private fun choose(button: String, option: String) {
        waitUntil { compose.onAllNodes(hasText(button) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(button).performScrollTo().performClick()
        compose.onNodeWithText(option).performClick()
    }

    /**
     * State, LGA and ward are chosen in that order, each one waiting for its button to be enabled.
     */
    private fun fillRegistration(name: String, phone: String) {
        compose.onNodeWithText("Full name").performTextInput(name)
        compose.onNodeWithText("Phone").performTextInput(phone)
        compose.onNodeWithText("Business name").performTextInput("$name Stores")
        choose("State: Choose", "Lagos")
        choose("LGA: Choose", "Ikeja")
        choose("Ward: Choose", "Alausa")
        compose.onNodeWithText("Register").performScrollTo().performClick()
    }

    // A customer registered and uploaded before the screen opens.
    private fun customerOnServer(name: String, phone: String, stateId: Int, lgaId: Int, wardId: Int) = runBlocking {
        val repository = TradeRepository(app)
        repository.registerCustomerLocally(name, phone, "1 Market Road", "$name Stores", "shop", "retailer", stateId, lgaId, wardId, emptyList(), null, null, null, null)
        repository.syncPendingCustomers().getOrThrow()
    }

    private fun scrollListTo(text: String) {
        // Waits until the view model's list holds the customer, then scrolls the scrollable list
        // until a node with that text is composed.
        waitUntil { vm.customerList.value.any { it.fullname == text || it.business_name == text } }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
    }

    @Test
    fun registeredOnlineCustomerIsUploadedAndListed() {
        show("register")
        fillRegistration("Ade Bello", "08030000001")
        // This message means the upload succeeded at registration time, which needs the device to
        // be online.
        waitForText("Customer registered and synchronized successfully!")
        screen = "list"
        scrollListTo("Ade Bello")
        compose.onNodeWithText("Ade Bello Stores").assertExists()
    }

    @Test
    fun customerRegisteredWhileServerIsDownIsCountedPending() {
        var pending = -1
        // pending starts at -1, so the wait below cannot pass on a value that was never collected.
        vm.viewModelScope.launch { vm.pendingSyncCount.collect { pending = it } }
        show("register")
        // The address is switched after the screen is shown, so registration saves locally but
        // cannot upload.
        AppPrefs(app).baseUrl = server.deadUrl()
        fillRegistration("Ade Bello", "08030000001")
        // Matched as a substring because only part of the offline message is fixed.
        waitForText("Saved offline", substring = true)
        waitUntil { pending == 1 }
    }

    @Test
    fun listFiltersByStateAndSortsByName() {
        // Three customers are in state 1 and one in state 2; the Lagos filter keeps exactly the
        // three of state 1.
        customerOnServer("Bola Ade", "08030000002", 1, 1, 1)
        customerOnServer("Ade Bello", "08030000001", 1, 2, 3)
        customerOnServer("Chika Obi", "08030000003", 1, 3, 5)
        customerOnServer("Musa Sani", "08030000004", 2, 4, 7)
        show("list")
        choose("State: All", "Lagos")
        choose("Sort by: Date registered", "Full name")
        // One click on the order button, which starts at Descending. The expected list below runs
        // A to Z.
        compose.onNodeWithText("Order: Descending").performScrollTo().performClick()
        compose.onNodeWithText("Apply").performScrollTo().performClick()
        waitUntil { vm.customerList.value.size == 3 }
        // The view model's list holds the applied filter and sort, so order is checked there
        // rather than on the screen.
        assertEquals(listOf("Ade Bello", "Bola Ade", "Chika Obi"), vm.customerList.value.map { it.fullname })
        scrollListTo("Ade Bello")
        // The customer of state 2 is filtered out, so no node shows that name.
        compose.onNodeWithText("Musa Sani").assertDoesNotExist()
    }

    @Test
    fun editedBusinessNameShowsInTheList() {
        customerOnServer("Ade Bello", "08030000001", 1, 1, 1)
        show("list")
        scrollListTo("Ade Bello")
        // Tapping the row calls the list's callback, which stores the ids and switches to the
        // details screen.
        compose.onNodeWithText("Ade Bello").performClick()
        waitForText("Ade Bello Stores")
        compose.onNodeWithContentDescription("Edit").performClick()
        compose.onNodeWithText("Business name").performTextReplacement("Ade Superstore")
        // Save may sit below the visible form, so it is scrolled into view first.
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Edit comes back once the saved details are loaded again.
        waitUntil { compose.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ade Superstore").assertExists()
        // Back returns to the list through the details screen's callback, and the new business
        // name must show there.
        compose.onNodeWithContentDescription("Back").performClick()
        scrollListTo("Ade Superstore")
    }
}
