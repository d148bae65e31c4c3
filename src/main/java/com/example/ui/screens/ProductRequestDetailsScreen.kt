/*
 * Shows one product request fetched by invoice number: its status, customer, totals and items,
 * each item's requested figures against its supplied ones. A supplied quantity and unit price can
 * be entered per item and recorded, after which the request is fetched again so the figures and
 * status follow. With the company settings fetched for the letterhead, the invoice or the receipt
 * is made as a PDF or an image through DocumentExporter and then shared or saved to the gallery.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.example.data.api.ApiProductRequest
import com.example.data.api.RecordSupplyItem
import com.example.ui.theme.Emerald600
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Slate500
import com.example.ui.theme.Slate700
import com.example.ui.viewmodel.TradeViewModel
import com.example.util.DocumentExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The request, the supply fields and the document choices are local remembered state. Every server
 * call goes through view model callbacks that write back into that state.
 */
@Composable
fun ProductRequestDetailsScreen(
    viewModel: TradeViewModel,
    invoiceNo: String,
    onNavigateBack: () -> Unit
) {
    // Export reads whatever value this flow holds at that moment, even if fetchCompanySettings has
    // not filled it yet.
    val settings by viewModel.companySettingsState.collectAsState()
    // isSyncing is the view model's shared flag. While any sync runs, Record Supply is disabled,
    // not only while this screen's own call runs.
    val isSyncing by viewModel.isSyncing.collectAsState()
    val style = LocalDesignStyleProps.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The request stays null until the first successful load, so a failed first fetch shows only
    // the error text.
    var request by remember { mutableStateOf<ApiProductRequest?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var notice by remember { mutableStateOf<String?>(null) }
    // The supply fields by item id, filled from the request's current supplied figures.
    val supplyQuantities = remember { mutableStateMapOf<Int, String>() }
    val supplyPrices = remember { mutableStateMapOf<Int, String>() }
    // The two Booleans pick the document (invoice or receipt) and its format (PDF or image). Each
    // is read when Share or Save is tapped, not stored with any file.
    var isInvoice by remember { mutableStateOf(true) }
    var isPdf by remember { mutableStateOf(true) }

    // Every successful fetch overwrites each item's supply fields with the server's figures,
    // replacing unsaved edits. A failed fetch keeps the earlier request on screen and only sets
    // the error.
    val load = {
        viewModel.getProductRequestDetails(invoiceNo) { result ->
            result.onSuccess { loaded ->
                request = loaded
                loaded.items.orEmpty().forEach { item ->
                    supplyQuantities[item.id] = "${item.supplied_quantity ?: 0}"
                    // When no unit price has been supplied yet, the field starts from the
                    // requested one. For example, a null supplied_unit_price with a
                    // requested_unit_price of 250.0 gives "250.0", and a null supplied_quantity
                    // gives "0".
                    supplyPrices[item.id] = "${item.supplied_unit_price ?: item.requested_unit_price}"
                }
            }.onFailure { error = it.message ?: "Request not found" }
        }
    }

    // This reruns only when invoiceNo changes. The request fetch and the settings fetch are both
    // started here.
    LaunchedEffect(invoiceNo) {
        load()
        viewModel.fetchCompanySettings()
    }

    // Makes the chosen document on a background thread, then shares it or saves it to the gallery.
    fun export(share: Boolean) {
        // Without a loaded request, Share and Save do nothing.
        val current = request ?: return
        val title = if (isInvoice) "Invoice" else "Receipt"
        val mimeType = if (isPdf) "application/pdf" else "image/jpeg"
        // The job runs in the composition's scope, so leaving the screen cancels an export still
        // in progress.
        scope.launch {
            notice = null
            error = null
            // Building the file runs on the IO dispatcher. A null result means generation failed
            // and becomes the error below.
            val file = withContext(Dispatchers.IO) {
                if (isPdf) DocumentExporter.generatePdfFile(context, current, settings, isInvoice)
                else DocumentExporter.generateImageFile(context, current, settings, isInvoice)
            }
            when {
                file == null -> error = "Could not make the $title"
                // The null check comes first, so every later branch has a non-null file. Sharing
                // starts straight away with no notice.
                share -> DocumentExporter.shareDocument(context, file, mimeType, title)
                // Saving also runs on IO, and the Boolean it returns chooses between the saved
                // notice and the error in the else branch.
                withContext(Dispatchers.IO) { DocumentExporter.saveToGallery(context, file, isPdf) } -> notice = "$title saved: ${file.name}"
                else -> error = "Could not save the $title"
            }
        }
    }

    TradeScreen(title = "Request $invoiceNo", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            notice?.let { Text(it, color = Emerald600) }
            request?.let { current ->
                RequestSummaryCard(current.invoice_no, current.request_status) {
                    Text(current.created_at, style = MaterialTheme.typography.bodySmall, color = Slate500)
                    // Missing names become empty strings. For example, a null customer_name with a
                    // business_name of X shows " (X)".
                    Text("${current.customer_name ?: ""} (${current.business_name ?: ""})", fontWeight = FontWeight.Bold, color = Slate700)
                    Text(current.customer_phone ?: "", color = Slate700)
                    Text(current.customer_address ?: "", color = Slate500)
                    Text("Requested by: ${current.requested_by ?: ""}", color = Slate500)
                    Text("Requested total: ${requestNaira(current.requested_total_amount)}", fontWeight = FontWeight.Bold, color = Indigo700)
                    // A request with nothing supplied has a null total, which is shown as ₦0.00.
                    Text("Supplied total: ${requestNaira(current.supplied_total_amount ?: 0.0)}", fontWeight = FontWeight.Bold, color = Emerald600)
                }

                Text("Items", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Slate700)
                current.items.orEmpty().forEach { item ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(style.cardCorner),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                    ) {
                        Column(modifier = Modifier.padding(style.normalPadding)) {
                            Text(item.product_name ?: "Product", fontWeight = FontWeight.Bold, color = Slate700)
                            Text(
                                "Requested: ${item.requested_quantity} x ${requestNaira(item.requested_unit_price)} = ${requestNaira(item.requested_amount)}",
                                color = Color.Gray
                            )
                            Text(
                                "Supplied: ${item.supplied_quantity ?: 0} x ${requestNaira(item.supplied_unit_price ?: 0.0)}" +
                                    " = ${requestNaira(item.supplied_amount ?: 0.0)}",
                                color = Emerald600
                            )
                            Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                                // Only digits are kept, so typing "1,2a" stores "12". Commas,
                                // signs and decimal points cannot reach the quantity.
                                RequestNumberField("Supplied qty", supplyQuantities[item.id] ?: "", KeyboardType.Number, Modifier.weight(1f)) {
                                    supplyQuantities[item.id] = it.filter(Char::isDigit)
                                }
                                // The price is kept as typed. Text that does not parse as a Double
                                // is replaced by the requested unit price when the supply is
                                // recorded.
                                RequestNumberField("Unit price", supplyPrices[item.id] ?: "", KeyboardType.Decimal, Modifier.weight(1f)) {
                                    supplyPrices[item.id] = it
                                }
                            }
                        }
                    }
                }
                // One entry is sent per item, touched or not. For example, a blank quantity and a
                // price of "abc" with a requested price of 250.0 send quantity 0 at 250.0.
                Button(
                    onClick = {
                        error = null
                        val supplied = current.items.orEmpty().map { item ->
                            RecordSupplyItem(
                                item_id = item.id,
                                quantity_supplied = supplyQuantities[item.id]?.toIntOrNull() ?: 0,
                                supplied_unit_price = supplyPrices[item.id]?.toDoubleOrNull() ?: item.requested_unit_price
                            )
                        }
                        viewModel.recordProductSupply(invoiceNo, supplied) { result ->
                            result.onSuccess {
                                notice = "Supply recorded"
                                // Refetching after success updates the figures, the totals and the
                                // status badge from the server, and resets the supply fields to
                                // the recorded values.
                                load()
                            }.onFailure { error = it.message ?: "Failed to record the supply" }
                        }
                    },
                    enabled = !isSyncing,
                    modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                    shape = RoundedCornerShape(style.buttonCorner)
                ) { Text("Record Supply") }

                Text("Documents", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Slate700)
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    // Each pair of chips is driven by a single Boolean, so exactly one chip in
                    // each pair is selected.
                    FilterChip(selected = isInvoice, onClick = { isInvoice = true }, label = { Text("Invoice") })
                    FilterChip(selected = !isInvoice, onClick = { isInvoice = false }, label = { Text("Receipt") })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    FilterChip(selected = isPdf, onClick = { isPdf = true }, label = { Text("PDF") })
                    FilterChip(selected = !isPdf, onClick = { isPdf = false }, label = { Text("Image") })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    Button(
                        onClick = { export(share = true) },
                        modifier = Modifier.weight(1f).height(style.buttonHeight),
                        shape = RoundedCornerShape(style.buttonCorner)
                    ) { Text("Share") }
                    OutlinedButton(
                        onClick = { export(share = false) },
                        modifier = Modifier.weight(1f).height(style.buttonHeight),
                        shape = RoundedCornerShape(style.buttonCorner)
                    ) { Text("Save to Gallery") }
                }
            }
        }
    }
}
