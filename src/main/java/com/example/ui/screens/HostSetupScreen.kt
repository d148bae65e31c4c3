/*
 * Asks for the address of the company's server, starting from the stored base URL. Saving writes it
 * to the preferences, which trim it and add a trailing slash, and hands on to the login screen.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

/**
 * Nothing is written to the preferences while typing. The stored base URL changes only when Save
 * is tapped, so leaving this screen any other way keeps the old address.
 */
@Composable
fun HostSetupScreen(viewModel: TradeViewModel, onConfigSaved: () -> Unit) {
    val style = LocalDesignStyleProps.current
    // Because remember has no keys, prefs.baseUrl is read once when the screen enters composition.
    // A later change to the stored URL does not reset the field while the screen stays shown.
    var address by remember { mutableStateOf(viewModel.prefs.baseUrl) }

    TradeScreen(title = "Server Setup", viewModel = viewModel) {
        Column(
            modifier = Modifier.fillMaxSize().padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.normalPadding)
        ) {
            Text(
                "Enter the address of your company's server, for example https://example.com/api/",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // KeyboardType.Uri only chooses the soft keyboard layout. Any text can still be typed
            // or pasted, including a blank field.
            OutlinedTextField(
                value = address,
                onValueChange = { address = it },
                label = { Text("Server Address") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                modifier = Modifier.fillMaxWidth()
            )
            // The text goes to the baseUrl setter exactly as typed. The write comes before
            // onConfigSaved, so whatever that callback leads to already reads the new address.
            Button(
                onClick = {
                    viewModel.prefs.baseUrl = address
                    onConfigSaved()
                },
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                Text("Save and Continue")
            }
        }
    }
}
