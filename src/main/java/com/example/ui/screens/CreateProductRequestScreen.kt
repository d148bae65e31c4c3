/*
 * Builds a new product request: a local customer is found by phone number, a quantity is typed
 * against any of the cached products, and the running total follows the products' unit prices.
 * Submitting hands the customer and the chosen products with their quantities to the view model;
 * success moves on to the new request's details by its invoice number, and a failure is shown
 * above the button.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.data.db.LocalCustomer
import com.example.ui.theme.Indigo50
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Slate500
import com.example.ui.theme.Slate700
import com.example.ui.viewmodel.TradeViewModel

/**
 * Keeps the typed phone, the found customer, a not-found flag, the last error and a map of typed
 * quantities as remembered state. The chosen products and their total are derived from that map
 * and the product flow on every recomposition. Finding a customer and submitting both go through
 * view model callbacks that write their results back into this state. The submit button stays
 * disabled until a customer is found, at least one quantity is above zero and no sync is running.
 */
@Composable
fun CreateProductRequestScreen(
    viewModel: TradeViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToDetails: (String) -> Unit
) {
    val products by viewModel.localProducts.collectAsState()
    val isSyncing by viewModel.isSyncing.collectAsState()
    val style = LocalDesignStyleProps.current
    var phone by remember { mutableStateOf("") }
    var customer by remember { mutableStateOf<LocalCustomer?>(null) }
    var notFound by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Typed quantities by product id; a product counts as chosen once its quantity is above 0.
    val quantities = remember { mutableStateMapOf<Int, String>() }
    // Derived in product order. Empty text, 0 and numbers too large for an Int are left out,
    // because toIntOrNull fails or the value is not above 0. A product missing from the cached
    // list drops out even if its quantity is still in the map.
    val selected = products.mapNotNull { product ->
        quantities[product.id]?.toIntOrNull()?.takeIf { it > 0 }?.let { product to it }
    }
    // Example: 2 of a 500.0 product and 1 of a 250.0 product give a total of 1250.0.
    val total = selected.sumOf { (product, quantity) -> product.unit_price * quantity }

    TradeScreen(title = "New Product Request", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            Text("Customer", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Slate700)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                // The phone is kept as typed, without filtering; it is trimmed only when searched.
                RequestNumberField("Customer phone", phone, KeyboardType.Phone, Modifier.weight(1f)) { phone = it }
                Button(
                    onClick = {
                        viewModel.searchLocalCustomerByPhone(phone.trim()) { found ->
                            customer = found
                            notFound = found == null
                        }
                    },
                    enabled = phone.isNotBlank(),
                    shape = RoundedCornerShape(style.buttonCorner)
                ) { Text("Find") }
            }
            // The card appears only while a found customer is held.
            customer?.let { found ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(style.cardCorner),
                    colors = CardDefaults.cardColors(containerColor = Indigo50)
                ) {
                    Column(modifier = Modifier.padding(style.normalPadding)) {
                        Text(found.fullname, fontWeight = FontWeight.Bold, color = Indigo700)
                        Text(found.business_name, color = Slate700)
                        Text(found.phone, color = Slate500)
                    }
                }
            }
            // Shown only after a search that found nothing, and hidden again when a later search
            // finds someone.
            if (notFound) {
                Text("No customer found with this phone number", color = MaterialTheme.colorScheme.error)
            }

            Text("Products", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Slate700)
            products.forEach { product ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(product.name, fontWeight = FontWeight.Bold, color = Slate700)
                        Text(requestNaira(product.unit_price), color = Slate500)
                    }
                    // Non-digits are stripped, so a pasted 1a2 becomes 12 and signs or decimals
                    // cannot be entered. The text is kept even when it is 0 or empty.
                    RequestNumberField("Qty", quantities[product.id] ?: "", KeyboardType.Number, Modifier.width(96.dp)) {
                        quantities[product.id] = it.filter(Char::isDigit)
                    }
                }
            }

            // Updates as quantities change because total is derived from the same state on each
            // recomposition.
            Text(
                "Total: ${requestNaira(total)}",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = Indigo700
            )
            // The last failure stays on screen until the next submit clears it.
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // On success the screen moves on using the invoice number from the result. On failure
            // the message, or a fixed text when there is none, is shown above the button.
            Button(
                onClick = {
                    error = null
                    customer?.let { chosen ->
                        viewModel.createProductRequest(chosen, selected) { result ->
                            result.onSuccess { onNavigateToDetails(it.invoice_no) }
                                .onFailure { error = it.message ?: "Failed to create the request" }
                        }
                    }
                },
                enabled = customer != null && selected.isNotEmpty() && !isSyncing,
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) { Text("Submit Request") }
        }
    }
}

/**
 * A one-line field that brings up the keyboard for the given kind of number.
 */
@Composable
internal fun RequestNumberField(label: String, value: String, keyboardType: KeyboardType, modifier: Modifier, onValueChange: (String) -> Unit) {
    // The keyboard type only chooses which keyboard appears and does not limit what is entered, so
    // callers filter the text themselves.
    OutlinedTextField(
        value, onValueChange, label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType), modifier = modifier
    )
}
