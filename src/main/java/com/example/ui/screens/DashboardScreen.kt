/*
 * The home screen after sign-in: the signed-in user with the normalised role, the server's
 * dashboard stats (loaded when the screen opens) beside the count of records waiting to sync, and
 * one card for each screen the app offers. The top bar refreshes the cached master data and the
 * stats, and signs out.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SupervisorAccount
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.data.db.normalizedRole
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

@Composable
fun DashboardScreen(
    viewModel: TradeViewModel,
    onNavigateToCustomerRegistration: () -> Unit,
    onNavigateToCustomerList: () -> Unit,
    onNavigateToUserManagement: () -> Unit,
    onNavigateToRegisterAgent: () -> Unit,
    onNavigateToProducts: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    onNavigateToSync: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToProductRequests: () -> Unit,
    onNavigateToCreateProductRequest: () -> Unit,
    onNavigateToRequestHistory: () -> Unit,
    onLogout: () -> Unit
) {
    val style = LocalDesignStyleProps.current
    val user by viewModel.localUser.collectAsState()
    val report by viewModel.dashboardReport.collectAsState()
    val pendingSyncCount by viewModel.pendingSyncCount.collectAsState()

    LaunchedEffect(Unit) { viewModel.loadDashboardStats() }

    val actions = listOf(
        Triple("Register Customer", Icons.Default.PersonAdd, onNavigateToCustomerRegistration),
        Triple("Customers", Icons.Default.People, onNavigateToCustomerList),
        Triple("Agents", Icons.Default.SupervisorAccount, onNavigateToUserManagement),
        Triple("Register Agent", Icons.Default.GroupAdd, onNavigateToRegisterAgent),
        Triple("Products", Icons.Default.Inventory, onNavigateToProducts),
        Triple("Notifications", Icons.Default.Notifications, onNavigateToNotifications),
        Triple("Reports", Icons.Default.Assessment, onNavigateToReports),
        Triple("Sync Manager", Icons.Default.Sync, onNavigateToSync),
        Triple("Product Requests", Icons.AutoMirrored.Filled.ListAlt, onNavigateToProductRequests),
        Triple("New Product Request", Icons.Default.AddShoppingCart, onNavigateToCreateProductRequest),
        Triple("Request History", Icons.Default.History, onNavigateToRequestHistory),
        Triple("Profile", Icons.Default.Person, onNavigateToProfile),
        Triple("Company Settings", Icons.Default.Settings, onNavigateToSettings)
    )

    TradeScreen(
        title = "Dashboard",
        viewModel = viewModel,
        actions = {
            IconButton(onClick = {
                viewModel.refreshMasterData()
                viewModel.loadDashboardStats()
            }) {
                Icon(Icons.Default.Refresh, contentDescription = "Refresh")
            }
            IconButton(onClick = { viewModel.performLogout(onLogout) }) {
                Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = "Sign Out")
            }
        }
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(style.cardCorner),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            ) {
                Column(modifier = Modifier.padding(style.normalPadding)) {
                    Text(
                        user?.fullname ?: "Signed out",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                    user?.let {
                        Text(
                            "${it.phone} · ${it.normalizedRole.replace('_', ' ').uppercase()}",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                DashboardStat("Total Customers", report?.total_customers, Modifier.weight(1f))
                DashboardStat("Registered Today", report?.today_customers, Modifier.weight(1f))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                DashboardStat("Agents", report?.total_agents, Modifier.weight(1f))
                DashboardStat("Pending Sync", pendingSyncCount, Modifier.weight(1f))
            }
            actions.chunked(2).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    row.forEach { (label, icon, onClick) ->
                        Card(
                            onClick = onClick,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(style.cardCorner),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(style.normalPadding),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp), tint = MaterialTheme.colorScheme.primary)
                                Text(label, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                            }
                        }
                    }
                    if (row.size == 1) Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * One figure with its label; a figure not loaded yet shows as a dash.
 */
@Composable
private fun DashboardStat(label: String, value: Int?, modifier: Modifier) {
    val style = LocalDesignStyleProps.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(style.cardCorner),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(style.normalPadding)) {
            Text(value?.toString() ?: "-", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
            Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
