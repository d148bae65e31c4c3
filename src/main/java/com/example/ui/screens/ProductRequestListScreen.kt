/*
 * Lists the server's product requests. A search over invoice number, customer name and phone, a
 * status and a date range narrow the list, and each row opens its request's details by invoice
 * number. The top bar opens the create screen, and Send Pending uploads the requests this device
 * still holds as pending and tells how many went. The status filter, status badge and date range
 * below are shared with the request history.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.example.ui.theme.Emerald100
import com.example.ui.theme.Emerald600
import com.example.ui.theme.Indigo100
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Orange100
import com.example.ui.theme.Orange600
import com.example.ui.theme.Slate500
import com.example.ui.theme.Slate700
import com.example.ui.viewmodel.TradeViewModel

/**
 * The request_status values the server moves a request through as supplies are recorded.
 */
internal val productRequestStatuses = listOf("pending", "partially_supplied", "supplied")

@Composable
fun ProductRequestListScreen(
    viewModel: TradeViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToCreate: () -> Unit,
    onNavigateToDetails: (String) -> Unit
) {
    val requests by viewModel.productRequestsList.collectAsState()
    val style = LocalDesignStyleProps.current
    var search by remember { mutableStateOf("") }
    var status by remember { mutableStateOf<String?>(null) }
    var dateFrom by remember { mutableStateOf("") }
    var dateTo by remember { mutableStateOf("") }
    var sentMessage by remember { mutableStateOf<String?>(null) }
    // Blank fields are sent as null, so they filter nothing.
    val load = {
        viewModel.getProductRequestsList(search.ifBlank { null }, status, dateFrom.ifBlank { null }, dateTo.ifBlank { null })
    }

    LaunchedEffect(Unit) { load() }

    TradeScreen(
        title = "Product Requests",
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        actions = {
            IconButton(onClick = onNavigateToCreate) {
                Icon(Icons.Default.Add, contentDescription = "New Request")
            }
        }
    ) {
        LazyColumn(
            contentPadding = PaddingValues(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            item { RequestTextFilter("Search invoice, customer or phone", search) { search = it } }
            item { RequestFilterMenu("Status", productRequestStatuses, status, { it.replace('_', ' ') }) { status = it } }
            item { RequestDateRange(dateFrom, dateTo, { dateFrom = it }, { dateTo = it }) }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    Button(
                        onClick = load,
                        modifier = Modifier.weight(1f).height(style.buttonHeight),
                        shape = RoundedCornerShape(style.buttonCorner)
                    ) { Text("Search") }
                    // The count is what the upload reports; a failed upload reports 0 as well.
                    OutlinedButton(
                        onClick = {
                            viewModel.syncPendingProductRequests { count ->
                                sentMessage = "Sent $count pending request(s)"
                                load()
                            }
                        },
                        modifier = Modifier.weight(1f).height(style.buttonHeight),
                        shape = RoundedCornerShape(style.buttonCorner)
                    ) { Text("Send Pending") }
                }
            }
            sentMessage?.let { message -> item { Text(message, color = Emerald600) } }
            if (requests.isEmpty()) {
                item { Text("No product requests found", color = Slate500) }
            }
            items(requests, key = { it.invoice_no }) { request ->
                RequestSummaryCard(request.invoice_no, request.request_status, onClick = { onNavigateToDetails(request.invoice_no) }) {
                    Text(request.customer_name ?: "", style = MaterialTheme.typography.bodyLarge, color = Slate700)
                    Text(
                        "Quantity: ${request.total_requested_quantity} requested, ${request.total_supplied_quantity ?: 0} supplied",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.Gray
                    )
                    Text(
                        "Requested ${requestNaira(request.requested_total_amount)} | Supplied ${requestNaira(request.supplied_total_amount ?: 0.0)}",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Text(request.created_at, style = MaterialTheme.typography.bodySmall, color = Slate500)
                }
            }
        }
    }
}

/**
 * A request's card: the invoice number and status badge on one row, then the caller's lines; the
 * whole card answers onClick when one is given.
 */
@Composable
internal fun RequestSummaryCard(invoiceNo: String, status: String, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val style = LocalDesignStyleProps.current
    Card(
        modifier = Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(style.cardCorner),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(style.normalPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(invoiceNo, fontWeight = FontWeight.Bold, color = Indigo700)
                RequestStatusBadge(status)
            }
            content()
        }
    }
}

/**
 * A full-width one-line text field for a filter.
 */
@Composable
internal fun RequestTextFilter(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(value, onValueChange, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth())
}

/**
 * An amount in naira with thousands grouped and two decimals, as RequestHistoryItemCardContent
 * shows it: 1234.5 becomes "₦1,234.50".
 */
internal fun requestNaira(amount: Double) = "₦${String.format("%,.2f", amount)}"

/**
 * A button that shows the label and the current choice ("All" for none) and opens a menu of "All"
 * followed by every option.
 */
@Composable
internal fun <T> RequestFilterMenu(label: String, options: List<T>, selected: T?, name: (T) -> String, onSelect: (T?) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        OutlinedButton(
            onClick = { expanded = true },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(LocalDesignStyleProps.current.buttonCorner)
        ) { Text("$label: ${selected?.let(name) ?: "All"}") }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(text = { Text("All") }, onClick = { onSelect(null); expanded = false })
            options.forEach { option ->
                DropdownMenuItem(text = { Text(name(option)) }, onClick = { onSelect(option); expanded = false })
            }
        }
    }
}

/**
 * Two side-by-side fields for the yyyy-MM-dd bounds of a date filter.
 */
@Composable
internal fun RequestDateRange(dateFrom: String, dateTo: String, onDateFrom: (String) -> Unit, onDateTo: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(LocalDesignStyleProps.current.smallPadding)) {
        OutlinedTextField(dateFrom, onDateFrom, label = { Text("From (yyyy-MM-dd)") }, singleLine = true, modifier = Modifier.weight(1f))
        OutlinedTextField(dateTo, onDateTo, label = { Text("To (yyyy-MM-dd)") }, singleLine = true, modifier = Modifier.weight(1f))
    }
}

/**
 * The status as words on a tinted pill: orange while pending, indigo when partly supplied, green
 * once supplied.
 */
@Composable
internal fun RequestStatusBadge(status: String) {
    val style = LocalDesignStyleProps.current
    val (textColor, background) = when (status) {
        "supplied" -> Emerald600 to Emerald100
        "partially_supplied" -> Indigo700 to Indigo100
        else -> Orange600 to Orange100
    }
    Text(
        status.replace('_', ' '),
        color = textColor,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .background(background, RoundedCornerShape(style.buttonCorner))
            .padding(horizontal = style.smallPadding, vertical = style.extraSmallPadding)
    )
}
