/*
 * Shows where local uploads stand: whether the device is online, how many customers and product
 * requests still wait to be uploaded, when the last sync ran, a button that uploads them now, and
 * the sync log, one row per upload attempt of a record.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.example.ui.theme.Emerald600
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Orange600
import com.example.ui.theme.Slate500
import com.example.ui.viewmodel.TradeViewModel

/**
 * Collects five flows from the shared view model and redraws whenever any of them changes; the
 * screen keeps no state of its own. The status card reflects isOnline, pendingSyncCount and
 * lastSyncTime, and its button calls triggerManualSync. That button is locked while isSyncing is
 * true. The log lists syncLogs in the order the flow delivers them, one row per entry, keyed by
 * id.
 */
@Composable
fun SyncManagerScreen(
    viewModel: TradeViewModel,
    onNavigateBack: () -> Unit
) {
    val isOnline by viewModel.isOnline.collectAsState()
    val pending by viewModel.pendingSyncCount.collectAsState()
    val lastSyncTime by viewModel.lastSyncTime.collectAsState()
    val syncLogs by viewModel.syncLogs.collectAsState()
    val isSyncing by viewModel.isSyncing.collectAsState()
    val style = LocalDesignStyleProps.current

    TradeScreen(title = "Sync Manager", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        // One LazyColumn holds the card, the heading and the log, so the whole page scrolls as
        // one, and only the log rows on screen are composed.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            item {
                // Wrapped in a single item so the status card scrolls away with the list rather
                // than staying pinned.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(style.cardCorner),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    Column(modifier = Modifier.padding(style.normalPadding), verticalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The icon and the text switch colour together, green online and
                            // orange offline. contentDescription is null because the text beside
                            // the icon already states the status.
                            Icon(
                                if (isOnline) Icons.Default.CloudDone else Icons.Default.CloudOff,
                                contentDescription = null,
                                tint = if (isOnline) Emerald600 else Orange600
                            )
                            Text(
                                if (isOnline) "Online" else "Offline",
                                modifier = Modifier.padding(start = style.smallPadding),
                                fontWeight = FontWeight.Bold,
                                color = if (isOnline) Emerald600 else Orange600
                            )
                        }
                        // Shows the count exactly as the view model reports it, with no formatting
                        // here.
                        Text("Pending uploads: $pending", style = MaterialTheme.typography.titleMedium)
                        // lastSyncTime is interpolated as is, so its format comes entirely from
                        // the view model.
                        Text("Last sync: $lastSyncTime", style = MaterialTheme.typography.bodyMedium, color = Slate500)
                        // Disabled whenever isSyncing is true, not only after this button's own
                        // tap, so a manual upload cannot start while any sync the flag tracks is
                        // running.
                        Button(
                            onClick = { viewModel.triggerManualSync() },
                            enabled = !isSyncing,
                            modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                            shape = RoundedCornerShape(style.buttonCorner)
                        ) { Text("Upload Now") }
                    }
                }
            }
            item { Text("Sync Log", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold) }
            // The empty-state row is its own item. items() adds nothing for an empty list, so
            // either this row or the log rows show, never both.
            if (syncLogs.isEmpty()) {
                item { Text("No sync attempts yet", color = Slate500) }
            }
            // Keying by log id keeps each row's identity when entries are added. Two logs with the
            // same id would make LazyColumn throw, because its keys must be unique.
            items(syncLogs, key = { it.id }) { log ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The heading joins record_type, record_id and status_change; for example,
                    // type T, id 7 and change C read "T 7 · C".
                    Text(
                        "${log.record_type} ${log.record_id} · ${log.status_change}",
                        style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold
                    )
                    // response_message is optional, and when it is null the line is skipped rather
                    // than shown blank.
                    log.response_message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    // attempt_number and retry_count are shown side by side as stored; this screen
                    // derives neither from the other.
                    Text(
                        "Attempt ${log.attempt_number} · retries ${log.retry_count} · ${log.timestamp}",
                        style = MaterialTheme.typography.labelSmall, color = Slate500
                    )
                    // Every row, including the last one, ends with a divider.
                    HorizontalDivider()
                }
            }
        }
    }
}
