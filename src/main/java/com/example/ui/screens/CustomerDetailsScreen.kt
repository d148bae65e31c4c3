/*
 * Shows one customer as the server holds it, loaded by id and local id when the screen opens:
 * contact and business fields, the names of state, LGA and ward, the registering agent, location,
 * dates and product interests (named from the cached products). Edit in the top bar turns the
 * editable fields into text fields; Save sends them through updateCustomer and reloads the details.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

@Composable
fun CustomerDetailsScreen(viewModel: TradeViewModel, customerId: Int, localId: String?, onNavigateBack: () -> Unit) {
    val style = LocalDesignStyleProps.current
    val customer by viewModel.selectedCustomer.collectAsState()
    val products by viewModel.localProducts.collectAsState()
    // The edited values in customerFieldLabels order while editing, else null.
    var draft by rememberSaveable { mutableStateOf<List<String>?>(null) }
    LaunchedEffect(customerId, localId) { viewModel.loadCustomerDetails(customerId, localId) }

    TradeScreen(
        title = "Customer Details",
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        actions = {
            val shown = customer
            if (shown != null && draft == null) {
                IconButton(onClick = {
                    draft = listOf(shown.fullname, shown.phone, shown.address, shown.business_name, shown.business_type, shown.customer_type)
                }) {
                    Icon(Icons.Default.Edit, contentDescription = "Edit")
                }
            }
        }
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            val edited = draft
            val shown = customer
            if (edited != null) {
                CustomerTextFields(edited) { draft = it }
                Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                    OutlinedButton(
                        onClick = { draft = null },
                        modifier = Modifier.weight(1f).height(style.buttonHeight),
                        shape = RoundedCornerShape(style.buttonCorner)
                    ) {
                        Text("Cancel")
                    }
                    Button(
                        onClick = {
                            viewModel.updateCustomer(
                                customerId, localId, edited[0], edited[1], edited[2], edited[3], edited[4], edited[5]
                            ) { saved ->
                                if (saved) {
                                    draft = null
                                    viewModel.loadCustomerDetails(customerId, localId)
                                }
                            }
                        },
                        modifier = Modifier.weight(1f).height(style.buttonHeight),
                        shape = RoundedCornerShape(style.buttonCorner)
                    ) {
                        Text("Save")
                    }
                }
            } else if (shown != null) {
                Text(shown.fullname, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                CustomerDetailLine("Phone", shown.phone)
                CustomerDetailLine("Address", shown.address)
                CustomerDetailLine("Business name", shown.business_name)
                CustomerDetailLine("Business type", shown.business_type)
                CustomerDetailLine("Customer type", shown.customer_type)
                CustomerDetailLine("State", shown.state_name)
                CustomerDetailLine("LGA", shown.lga_name)
                CustomerDetailLine("Ward", shown.ward_name)
                CustomerDetailLine("Agent", shown.agent_name)
                CustomerDetailLine("Location", shown.location ?: shown.latitude?.let { "$it, ${shown.longitude}" })
                CustomerDetailLine("Registered", shown.created_at)
                CustomerDetailLine("Synced", shown.synced_at)
                CustomerDetailLine(
                    "Product interests",
                    shown.product_interests?.joinToString(", ") { id -> products.find { it.id == id }?.name ?: "#$id" }
                )
            }
        }
    }
}

// One "label: value" line; a missing value shows as a dash.
@Composable
private fun CustomerDetailLine(label: String, value: String?) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text("$label: ", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value?.ifBlank { null } ?: "-", color = MaterialTheme.colorScheme.onBackground)
    }
}
