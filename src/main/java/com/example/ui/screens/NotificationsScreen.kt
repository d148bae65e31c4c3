/*
 * Shows the notifications cached in Room, unread ones first under their own heading and read ones
 * after them, dimmed. Opening the screen fetches the server's list into the cache. An unread card
 * can be marked read; the top bar deletes the read ones and opens a dialog that sends a new
 * notification to everyone, a role, a user or a state (the last three with a target id).
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.example.data.db.LocalNotification
import com.example.ui.theme.Indigo50
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Slate500
import com.example.ui.viewmodel.TradeViewModel

/**
 * Everything listed comes from the localNotifications flow. Every action here calls into the view
 * model and never edits the list in place, so each change appears only when the flow emits again.
 */
@Composable
fun NotificationsScreen(
    viewModel: TradeViewModel,
    onNavigateBack: () -> Unit
) {
    val notifications by viewModel.localNotifications.collectAsState()
    val style = LocalDesignStyleProps.current
    var sending by remember { mutableStateOf(false) }
    // partition keeps the flow's order inside each group. For example, [A unread, B read, C
    // unread] gives unread [A, C] and read [B].
    val (unread, read) = notifications.partition { !it.is_read }

    // With Unit as the key, the fetch runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadNotifications() }

    TradeScreen(
        title = "Notifications",
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        actions = {
            IconButton(onClick = { viewModel.loadNotifications() }) {
                Icon(Icons.Default.Refresh, contentDescription = "Refresh")
            }
            IconButton(onClick = { viewModel.deleteReadNotifications() }) {
                // The read cards disappear only when the cached list the flow emits no longer
                // holds them.
                Icon(Icons.Default.DeleteSweep, contentDescription = "Delete Read")
            }
            IconButton(onClick = { sending = true }) {
                // This only raises a local flag. The dialog itself is shown below the frame.
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send Notification")
            }
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            item { Text("Unread (${unread.size})", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
            // These keys share one LazyColumn with the read items, so every id in the cached list
            // must be unique. Compose rejects a repeated key.
            items(unread, key = { it.id }) { notification ->
                NotificationCard(notification) { viewModel.markNotificationRead(notification.id) }
            }
            item { Text("Read (${read.size})", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
            // Passing null is what gives a card the read look and removes its Mark Read button.
            items(read, key = { it.id }) { notification -> NotificationCard(notification, onMarkRead = null) }
        }
    }

    if (sending) {
        // Clearing the flag removes the dialog from composition along with its remembered fields,
        // so each opening starts with blank fields and the "all" target.
        SendNotificationDialog(viewModel, onDismiss = { sending = false })
    }
}

/**
 * The card never looks at is_read itself. Whether onMarkRead is null decides the tint, the bold
 * title and the Mark Read button together.
 */
@Composable
private fun NotificationCard(notification: LocalNotification, onMarkRead: (() -> Unit)?) {
    val style = LocalDesignStyleProps.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(style.cardCorner),
        colors = CardDefaults.cardColors(
            containerColor = if (onMarkRead != null) Indigo50 else MaterialTheme.colorScheme.surface
        )
    ) {
        Row(modifier = Modifier.padding(style.normalPadding), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    notification.title, style = MaterialTheme.typography.bodyLarge,
                    fontWeight = if (onMarkRead != null) FontWeight.Bold else FontWeight.Normal
                )
                Text(notification.message, style = MaterialTheme.typography.bodyMedium)
                // target_type and created_at are shown as stored, with no formatting.
                Text(
                    "${notification.target_type} · ${notification.created_at}",
                    style = MaterialTheme.typography.labelSmall, color = Slate500
                )
            }
            onMarkRead?.let { TextButton(onClick = it) { Text("Mark Read") } }
        }
    }
}

@Composable
private fun SendNotificationDialog(viewModel: TradeViewModel, onDismiss: () -> Unit) {
    var title by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    // Switching back to "all" hides the Target ID field but keeps whatever id was typed. That id
    // is then ignored because "all" sends null.
    var targetType by remember { mutableStateOf("all") }
    var targetId by remember { mutableStateOf("") }
    // isSyncing disables Send while the view model reports a sync, so a second tap cannot start
    // another send during that time.
    val isSyncing by viewModel.isSyncing.collectAsState()
    val uiError by viewModel.uiError.collectAsState()

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Send Notification") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(LocalDesignStyleProps.current.smallPadding)) {
                OutlinedTextField(title, { title = it }, label = { Text("Title") }, singleLine = true)
                OutlinedTextField(message, { message = it }, label = { Text("Message") }, minLines = 2)
                Row(horizontalArrangement = Arrangement.spacedBy(LocalDesignStyleProps.current.extraSmallPadding)) {
                    listOf("all", "role", "user", "state").forEach { option ->
                        FilterChip(selected = targetType == option, onClick = { targetType = option }, label = { Text(option) })
                    }
                }
                if (targetType != "all") {
                    // The id is converted with toIntOrNull when Send is tapped. Blank or
                    // non-numeric text, such as "12a", sends null just as "all" does; the Number
                    // keyboard does not prevent such input.
                    OutlinedTextField(
                        targetId, { targetId = it }, label = { Text("Target ID") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
                // The frame's error card sits behind the dialog, so a refusal shows here as well
                uiError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(
                enabled = !isSyncing,
                onClick = {
                    viewModel.sendNotification(title, message, targetType, if (targetType == "all") null else targetId.toIntOrNull()) { ok, _ ->
                        if (ok) {
                            // Only a successful send refreshes the list and closes the dialog. On
                            // failure the dialog stays open with its fields intact, and uiError
                            // shows the reason.
                            viewModel.loadNotifications()
                            onDismiss()
                        }
                    }
                }
            ) { Text("Send") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
