/*
 * Shows the server's reports, loaded when the screen opens and again from the refresh action: the
 * dashboard counts in three tiles, customer registrations per day, customers per registering agent
 * and the activity log, newest first as the server sends them.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.example.ui.theme.Emerald600
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Orange600
import com.example.ui.theme.Slate500
import com.example.ui.viewmodel.TradeViewModel

/**
 * Collects four view-model flows: the nullable dashboardReport, customerReports, agentReports and
 * activityLogs. loadReportsData fills them, called once when the screen opens and again on each
 * refresh tap. Everything is drawn in one LazyColumn: a row of three tiles, then three titled
 * sections whose rows come straight from their lists. An empty list leaves its section title with
 * nothing under it.
 */
@Composable
fun ReportsScreen(
    viewModel: TradeViewModel,
    onNavigateBack: () -> Unit
) {
    val report by viewModel.dashboardReport.collectAsState()
    val customerReports by viewModel.customerReports.collectAsState()
    val agentReports by viewModel.agentReports.collectAsState()
    val activityLogs by viewModel.activityLogs.collectAsState()
    val style = LocalDesignStyleProps.current

    // Runs once on entering composition. The refresh action calls the same loader, so both paths
    // fill the same four flows.
    LaunchedEffect(Unit) { viewModel.loadReportsData() }

    TradeScreen(
        title = "Reports",
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        actions = {
            IconButton(onClick = { viewModel.loadReportsData() }) {
                Icon(Icons.Default.Refresh, contentDescription = "Refresh")
            }
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    // report?. yields null until the dashboard report arrives, and CountTile shows
                    // that as "-" rather than 0.
                    CountTile("Total Customers", report?.total_customers, Indigo700, Modifier.weight(1f))
                    CountTile("Today", report?.today_customers, Emerald600, Modifier.weight(1f))
                    CountTile("Agents", report?.total_agents, Orange600, Modifier.weight(1f))
                }
            }
            item { SectionTitle("Registrations by Date") }
            // Rows have no key and appear in the order the list holds them; each shows the date on
            // the left and the registration count on the right.
            items(customerReports) { row -> ReportRow(row.date, "${row.total_registrations}") }
            item { SectionTitle("Customers per Agent") }
            // The label joins the agent's name and phone with a middle dot, and the customer count
            // sits at the right.
            items(agentReports) { row -> ReportRow("${row.agent_name} · ${row.phone}", "${row.total_customers}") }
            item { SectionTitle("Activity Log") }
            // Log rows are keyed by id. Compose requires keys to be unique, so two entries with
            // the same id in the list would make the LazyColumn throw.
            items(activityLogs, key = { it.id }) { log ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    // When fullname is null the row names the user by id instead, so user_id 7
                    // reads "User 7 · " followed by the action.
                    Text("${log.fullname ?: "User ${log.user_id}"} · ${log.action}", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
                    // The details line is added only when details is non-null, so rows without
                    // details are one line shorter.
                    log.details?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    Text(log.created_at, style = MaterialTheme.typography.labelSmall, color = Slate500)
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * The caller passes a weighted modifier, so the three tiles in the row share its width equally.
 */
@Composable
private fun CountTile(label: String, count: Int?, color: Color, modifier: Modifier) {
    val style = LocalDesignStyleProps.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(style.cardCorner),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        // Merged, so the count and its label read as one tile
        Column(modifier = Modifier.padding(style.normalPadding).semantics(mergeDescendants = true) {}) {
            // A null count shows "-", which keeps "not loaded yet" distinct from a real zero shown
            // as "0".
            Text(count?.toString() ?: "-", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = color)
            Text(label, style = MaterialTheme.typography.labelMedium, color = Slate500)
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    // The top padding separates each title from the last row of the section above it.
    Text(
        text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = LocalDesignStyleProps.current.smallPadding)
    )
}

@Composable
private fun ReportRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The label takes the remaining width through weight(1f), so a long label wraps and the
        // value stays at the right edge.
        Text(label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
    }
}
