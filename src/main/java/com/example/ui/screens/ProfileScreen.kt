/*
 * Shows the signed-in user's details and changes the password (current, new and confirmation)
 * through the view model's updatePassword, which signs out on success, so the screen then hands on
 * to login; a failure shows in the frame's error card. Sign out is offered as well.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.example.data.db.normalizedRole
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

/**
 * Keeps the three password entries as remembered local state and reads the user record from
 * viewModel.localUser; each user field falls back to an empty string while that record is null.
 * Both buttons end in onLogout. Update Password calls it only when updatePassword's callback
 * reports success, and Sign Out lets performLogout call it. Nothing on the screen clears the
 * entries, so after a failed update they stay as typed.
 */
@Composable
fun ProfileScreen(viewModel: TradeViewModel, onNavigateBack: () -> Unit, onLogout: () -> Unit) {
    val style = LocalDesignStyleProps.current
    val user by viewModel.localUser.collectAsState()
    // remember, not rememberSaveable, holds these, so typed passwords are lost if the activity is
    // recreated, for example on rotation.
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }

    TradeScreen(title = "Profile", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(style.cardCorner),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column(modifier = Modifier.padding(style.normalPadding)) {
                    Text(user?.fullname ?: "", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text("Phone: ${user?.phone ?: ""}", style = MaterialTheme.typography.bodyMedium)
                    Text("Email: ${user?.email ?: ""}", style = MaterialTheme.typography.bodyMedium)
                    // Underscores in the normalized role become spaces and the result is
                    // upper-cased, so a role written x_y shows as "X Y".
                    Text("Role: ${user?.normalizedRole?.replace('_', ' ')?.uppercase() ?: ""}", style = MaterialTheme.typography.bodyMedium)
                }
            }
            Text("Change Password", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            PasswordField("Current Password", oldPassword) { oldPassword = it }
            PasswordField("New Password", newPassword) { newPassword = it }
            PasswordField("Confirm New Password", confirmPassword) { confirmPassword = it }
            // The screen does not compare the new password with its confirmation: all three values
            // go to updatePassword exactly as typed, and the callback's message argument is
            // ignored.
            Button(
                onClick = {
                    viewModel.updatePassword(oldPassword, newPassword, confirmPassword) { success, _ ->
                        if (success) onLogout()
                    }
                },
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                Text("Update Password")
            }
            // onLogout goes in as a callback, so navigation happens when performLogout calls it,
            // not at the moment of the tap.
            OutlinedButton(
                onClick = { viewModel.performLogout(onLogout) },
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                Text("Sign Out")
            }
        }
    }
}

/**
 * Masked entry with a password keyboard at full width, used for all three fields so they look and
 * behave the same.
 */
@Composable
private fun PasswordField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        modifier = Modifier.fillMaxWidth()
    )
}
