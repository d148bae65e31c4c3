/*
 * Lists the product requests stored on this device, narrowed by invoice number, status, product,
 * state and LGA (the LGA list follows the chosen state), agent name and a date range. Tapping a
 * request loads its items and draws each one under it with RequestHistoryItemCardContent; tapping
 * it again folds them away.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.example.data.db.LocalLga
import com.example.data.db.LocalProduct
import com.example.data.db.LocalState
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Slate50
import com.example.ui.theme.Slate500
import com.example.ui.theme.Slate700
import com.example.ui.viewmodel.TradeViewModel
import kotlinx.coroutines.flow.flowOf

/**
 * Nine pieces of remembered state drive the screen: eight filters plus openRequestId. load folds
 * any open request and passes the filters to loadRequestHistory, which fills requestHistoryList.
 * Filters take effect only on first composition and on Apply Filters; changing a field alone
 * reloads nothing. Products and states come from local flows, while the LGA list is derived from
 * the chosen state.
 */
@Composable
fun RequestHistoryScreen(viewModel: TradeViewModel, onNavigateBack: () -> Unit) {
    val history by viewModel.requestHistoryList.collectAsState()
    val requestItems by viewModel.selectedRequestItems.collectAsState()
    // localProducts and states feed the Product and State menus; each menu adds an "All" entry
    // that sets its filter back to null.
    val products by viewModel.localProducts.collectAsState()
    val states by viewModel.states.collectAsState()
    val style = LocalDesignStyleProps.current
    var invoiceNo by remember { mutableStateOf("") }
    var status by remember { mutableStateOf<String?>(null) }
    var product by remember { mutableStateOf<LocalProduct?>(null) }
    var state by remember { mutableStateOf<LocalState?>(null) }
    var lga by remember { mutableStateOf<LocalLga?>(null) }
    var agentName by remember { mutableStateOf("") }
    var dateFrom by remember { mutableStateOf("") }
    var dateTo by remember { mutableStateOf("") }
    // Holds the local id of the one expanded request, or null when every card is folded; only one
    // request can be open at a time.
    var openRequestId by remember { mutableStateOf<Int?>(null) }
    // The LGAs of the chosen state; none until a state is chosen.
    val lgas by remember(state) { state?.let { viewModel.getLgasFlow(it.id) } ?: flowOf(emptyList()) }
        .collectAsState(initial = emptyList())
    // Blank text filters are sent as null, so they filter nothing.
    val load = {
        openRequestId = null
        viewModel.loadRequestHistory(
            invoiceNo.ifBlank { null }, status, product?.id, state?.id, lga?.id,
            agentName.ifBlank { null }, dateFrom.ifBlank { null }, dateTo.ifBlank { null }
        )
    }

    // Runs the initial load once with every filter empty, so the first list is unfiltered.
    LaunchedEffect(Unit) { load() }

    TradeScreen(title = "Request History", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        LazyColumn(
            contentPadding = PaddingValues(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            item { RequestTextFilter("Invoice number", invoiceNo) { invoiceNo = it } }
            item { RequestFilterMenu("Status", productRequestStatuses, status, { it.replace('_', ' ') }) { status = it } }
            item { RequestFilterMenu("Product", products, product, { it.name }) { product = it } }
            item {
                // Any state choice, including "All", also clears the LGA, because the previous LGA
                // would not be in the new state's list; remember(state) switches the lgas flow at
                // the same time.
                RequestFilterMenu("State", states, state, { it.name }) {
                    state = it
                    lga = null
                }
            }
            // Until a state is chosen, and briefly after each change until the new flow emits,
            // this menu offers only "All".
            item { RequestFilterMenu("LGA", lgas, lga, { it.name }) { lga = it } }
            item { RequestTextFilter("Agent name", agentName) { agentName = it } }
            item { RequestDateRange(dateFrom, dateTo, { dateFrom = it }, { dateTo = it }) }
            item {
                // Apply runs load, which folds any open request before the list is replaced.
                Button(
                    onClick = load,
                    modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                    shape = RoundedCornerShape(style.buttonCorner)
                ) { Text("Apply Filters") }
            }
            // This appears whenever the loaded history is empty, and the cards below then add
            // nothing.
            if (history.isEmpty()) {
                item { Text("No requests found", color = Slate500) }
            }
            // A tap on a card toggles openRequestId between this request's id and null. Items are
            // requested only when a card is opened, so folding sends nothing. Opening request 8
            // while request 5 is open folds 5 and loads 8's items.
            items(history, key = { it.id }) { request ->
                // A request the server has taken goes by the server's invoice number.
                RequestSummaryCard(
                    request.server_invoice_no ?: request.invoice_no,
                    request.request_status,
                    onClick = {
                        openRequestId = if (openRequestId == request.id) null else request.id
                        if (openRequestId != null) viewModel.loadRequestItems(request.id)
                    }
                ) {
                    Text("${request.customer_name} (${request.business_name})", color = Slate700)
                    // requested_by is shown as the agent line.
                    Text("Agent: ${request.requested_by}", color = Slate500)
                    Text(
                        "Requested ${requestNaira(request.requested_total_amount)} | Supplied ${requestNaira(request.supplied_total_amount)}",
                        fontWeight = FontWeight.Bold
                    )
                    Text(request.created_at, style = MaterialTheme.typography.bodySmall, color = Slate500)
                    // Only the loaded items of this request, so another request's items never show here.
                    if (openRequestId == request.id) {
                        // Each item gets a tinted card with top padding, in the order the items
                        // appear in selectedRequestItems.
                        requestItems.filter { it.local_request_id == request.id }.forEach { item ->
                            Card(
                                modifier = Modifier.fillMaxWidth().padding(top = style.smallPadding),
                                shape = RoundedCornerShape(style.cardCorner),
                                colors = CardDefaults.cardColors(containerColor = Slate50)
                            ) { RequestHistoryItemCardContent(item) }
                        }
                    }
                }
            }
        }
    }
}
