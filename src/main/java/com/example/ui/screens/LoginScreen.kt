/*
 * Signs a user in with phone and password through the view model's performLogin. The login status
 * drives the button's progress and marks the fields after a failure, whose message (the server's
 * reason) shows in the frame's error card. The server address in use is shown, with a way back to
 * host setup to change it.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.unit.dp
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

/**
 * Phone and password live only in local remembered state and are handed to performLogin on each
 * tap. onLoginSuccess is passed straight through, so the view model decides when it runs.
 */
@Composable
fun LoginScreen(viewModel: TradeViewModel, onLoginSuccess: () -> Unit, onEditHost: () -> Unit) {
    val style = LocalDesignStyleProps.current
    // loginStatus is compared with two literal strings below. Any other value, such as an initial
    // or success status, leaves both flags false, so the button is enabled and the fields are
    // unmarked.
    val loginStatus by viewModel.loginStatus.collectAsState()
    // This uses remember, not rememberSaveable, so the typed phone and password are dropped
    // whenever the screen leaves composition, for example when Change Server is tapped.
    var phone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val loading = loginStatus == "loading"
    val failed = loginStatus == "error"

    TradeScreen(title = "Login", viewModel = viewModel) {
        Column(
            modifier = Modifier.fillMaxSize().padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.normalPadding)
        ) {
            Text("Welcome back", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // isError only colours the field. Typing does not change loginStatus, so both fields
            // stay marked until the next login attempt moves the status away from "error".
            OutlinedTextField(
                value = phone,
                onValueChange = { phone = it },
                label = { Text("Phone Number") },
                singleLine = true,
                isError = failed,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text("Password") },
                singleLine = true,
                isError = failed,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth()
            )
            // Taps are ignored only while the status reads "loading". Each accepted tap calls
            // performLogin with the current field values.
            Button(
                onClick = { viewModel.performLogin(phone, password, onLoginSuccess) },
                enabled = !loading,
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                if (loading) {
                    // The spinner replaces the label inside the button and uses onPrimary so it
                    // shows against the button's fill. The button's height comes from the style,
                    // so swapping the content does not resize it.
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MaterialTheme.colorScheme.onPrimary)
                } else {
                    Text("Sign In")
                }
            }
            // The stored base URL is read directly on each composition of this text, so it shows
            // whatever the preferences hold at that moment.
            Text(
                "Server: ${viewModel.prefs.baseUrl}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Navigation is left to the caller through onEditHost. The host setup screen then
            // starts from the stored base URL.
            TextButton(onClick = onEditHost) { Text("Change Server") }
        }
    }
}
