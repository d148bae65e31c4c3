/*
 * The agents screen against the stand-in server: the admin registers an agent through the form
 * (role and the state/LGA/ward cascade from the cached master data) and finds it listed; an agent
 * signed in tries the same and sees the server's refusal.
 */
package com.example.ui.screens

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagementScreenTest : StandInScreenTest() {
    /**
     * Opening straight on the register tab puts the form fields on screen without another click.
     */
    private fun openRegisterTab() = show { UserManagementScreen(viewModel = it, openRegisterTab = true, onNavigateBack = {}) }

    /**
     * Opens a picker by its "label: Choose" text, then waits for the option to appear before
     * clicking it, since the options need not be present when the menu opens.
     */
    private fun choose(label: String, option: String) {
        compose.onNodeWithText("$label: Choose").performScrollTo().performClick()
        waitForText(option)
        compose.onNodeWithText(option).performClick()
    }

    @Test
    fun adminRegistersAnAgentAndSeesItListed() {
        server.signInAsAdmin()
        val vm = openRegisterTab()
        compose.onNodeWithText("Full Name").performTextInput("Bola Agent")
        compose.onNodeWithText("Phone").performTextInput("08020000002")
        compose.onNodeWithText("Email").performTextInput("bola@example.com")
        compose.onNodeWithText("Password").performTextInput("secret1")
        // Each pick narrows the next, because the LGA and ward lists depend on the state and LGA
        // chosen before them.
        choose("Role", "Agent")
        choose("State", "Lagos")
        choose("LGA", "Ikeja")
        choose("Ward", "Oregun")
        compose.onNodeWithText("Address").performScrollTo().performTextInput("3 Allen Avenue")
        compose.onNodeWithText("Register Agent").performScrollTo().performClick()

        // The list row shows phone and email together, so this text appearing means the new agent
        // was fetched back from the server.
        waitForText("08020000002 · bola@example.com")
        val agent = vm.usersList.value.single { it.phone == "08020000002" }
        // The picks are stored as ids, so Lagos, Ikeja and Oregun must come back as 1, 1 and 2.
        assertEquals(listOf("Agent", 1, 1, 2), listOf(agent.role, agent.state_id, agent.lga_id, agent.ward_id))
    }

    @Test
    fun anAgentIsRefused() {
        server.signInAsAdmin()
        val vm = openRegisterTab()
        var created = false
        // The admin creates the agent through the view model, and the same view model then signs
        // in as that agent, so the form below is sent with the agent's session.
        vm.createUser("Bola Agent", "08020000002", "bola@example.com", "secret1", "Agent", 1, 1, 1, "Ikeja", null, null) { ok, _ -> created = ok }
        waitUntil { created }
        var signedIn = false
        vm.performLogin("08020000002", "secret1") { signedIn = true }
        waitUntil { signedIn }

        compose.onNodeWithText("Full Name").performTextInput("Chidi Agent")
        compose.onNodeWithText("Phone").performTextInput("08020000003")
        // Only the name and phone are filled in. The message awaited below is the server's
        // refusal.
        compose.onNodeWithText("Register Agent").performScrollTo().performClick()
        waitForText("An agent may not create users")
    }
}
