/*
 * Lists the server's products with their type, status and unit price. The add action and each
 * card's edit button open one dialog (name, type, status, unit price) that creates or updates
 * through the view model; the delete button removes the product. The view model reloads the list
 * after each success, so the cards follow.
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
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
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
import com.example.data.api.ApiProduct
import com.example.ui.theme.Emerald600
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Orange600
import com.example.ui.theme.Slate500
import com.example.ui.viewmodel.TradeViewModel

/**
 * Screen and dialog share a single piece of state, editing, which both decides whether
 * ProductDialog is shown and seeds its fields. The add action sets it to a blank ApiProduct(id =
 * 0), and a card's edit button sets it to that card's product. The list is whatever
 * viewModel.remoteProducts holds, requested once through loadProducts when the screen first
 * composes. Only the dialog's onDismiss clears editing: Cancel, a tap outside, or a save that the
 * view model reports as successful. Deletion goes straight to the view model, and this screen
 * ignores its outcome.
 */
@Composable
fun ProductScreen(
    viewModel: TradeViewModel,
    onNavigateBack: () -> Unit
) {
    val products by viewModel.remoteProducts.collectAsState()
    val style = LocalDesignStyleProps.current
    // null: no dialog; a product with id 0: a new one; otherwise the product being edited
    var editing by remember { mutableStateOf<ApiProduct?>(null) }

    // LaunchedEffect keyed on Unit runs once when the screen enters composition and not on each
    // recomposition, so the list is fetched once per visit.
    LaunchedEffect(Unit) { viewModel.loadProducts() }

    TradeScreen(
        title = "Products",
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        actions = {
            IconButton(onClick = { editing = ApiProduct(id = 0) }) {
                Icon(Icons.Default.Add, contentDescription = "Add Product")
            }
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            // This item appears whenever the collected list is empty, whatever the cause; when it
            // does, the items call below adds no rows.
            if (products.isEmpty()) {
                item { Text("No products to show", color = Slate500) }
            }
            // No key is given, so rows are identified by position; deleting a product shifts the
            // identity of every row after it.
            items(products) { product ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(style.cardCorner),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    Row(modifier = Modifier.padding(style.normalPadding), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(product.getDisplayName(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                            // Type and price share one line, and the price is formatted by
                            // requestNaira, so a unit price of 2500.0 reads "₦2,500.00".
                            Text(
                                "${product.getDisplayType()} · ${requestNaira(product.getDisplayUnitPrice())}",
                                style = MaterialTheme.typography.bodyMedium, color = Slate500
                            )
                            // Only the exact string "active" is green; every other value,
                            // including "inactive" or another casing of active, is orange.
                            Text(
                                product.getDisplayStatus(), style = MaterialTheme.typography.labelLarge,
                                color = if (product.getDisplayStatus() == "active") Emerald600 else Orange600
                            )
                        }
                        // Passing the card's own product gives the dialog a nonzero id, so it
                        // opens in edit mode with that product's values.
                        IconButton(onClick = { editing = product }) {
                            Icon(Icons.Default.Edit, contentDescription = "Edit ${product.getDisplayName()}", tint = Indigo700)
                        }
                        // Deletes at once with no confirmation, and the two-argument callback is
                        // empty, so nothing on this screen reacts to success or failure.
                        IconButton(onClick = { viewModel.deleteProduct(product.getDisplayId()) { _, _ -> } }) {
                            Icon(
                                Icons.Default.Delete, contentDescription = "Delete ${product.getDisplayName()}",
                                tint = MaterialTheme.colorScheme.error
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog is composed outside TradeScreen's content and only while editing is non-null;
    // setting editing back to null removes it and drops the values typed into it.
    editing?.let { product -> ProductDialog(viewModel, product, onDismiss = { editing = null }) }
}

/**
 * Keeps its own copies of the fields in remembered state and passes them to createProduct or
 * updateProduct; the product id decides which, and the dialog closes itself only when onComplete
 * reports success.
 */
@Composable
private fun ProductDialog(viewModel: TradeViewModel, product: ApiProduct, onDismiss: () -> Unit) {
    // An id of 0 marks the blank product from the add action; every other id is treated as an
    // existing product to update.
    val isNew = product.getDisplayId() == 0
    // remember has no key, so these initial values are read only when the dialog first composes; a
    // later change to product would not reset them.
    var name by remember { mutableStateOf(product.getDisplayName()) }
    // A new product starts with empty type and price text instead of whatever the getters return
    // for the blank product. Name and status still come from the getters.
    var type by remember { mutableStateOf(if (isNew) "" else product.getDisplayType()) }
    var status by remember { mutableStateOf(product.getDisplayStatus()) }
    var unitPrice by remember { mutableStateOf(if (isNew) "" else product.getDisplayUnitPrice().toString()) }
    // Save is disabled while isSyncing is true, so a second tap cannot start another create or
    // update while the view model reports work in progress.
    val isSyncing by viewModel.isSyncing.collectAsState()
    val uiError by viewModel.uiError.collectAsState()
    // The message argument is ignored. On failure the dialog stays open with the typed values, and
    // any error comes from uiError below.
    val onComplete: (Boolean, String?) -> Unit = { ok, _ -> if (ok) onDismiss() }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isNew) "New Product" else "Edit Product") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(LocalDesignStyleProps.current.smallPadding)) {
                OutlinedTextField(name, { name = it }, label = { Text("Product Name") }, singleLine = true)
                OutlinedTextField(type, { type = it }, label = { Text("Type") }, singleLine = true)
                OutlinedTextField(
                    unitPrice, { unitPrice = it }, label = { Text("Unit Price") }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(LocalDesignStyleProps.current.smallPadding)) {
                    // The two chips act as a single choice. If the starting status is neither
                    // "active" nor "inactive", no chip is selected until one is tapped.
                    listOf("active", "inactive").forEach { option ->
                        FilterChip(selected = status == option, onClick = { status = option }, label = { Text(option) })
                    }
                }
                // The frame's error card sits behind the dialog, so a refusal shows here as well
                uiError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(
                enabled = !isSyncing,
                onClick = {
                    val price = unitPrice.toDoubleOrNull() ?: 0.0
                    if (isNew) viewModel.createProduct(name, type, status, price, onComplete)
                    else viewModel.updateProduct(product.getDisplayId(), name, type, status, price, onComplete)
                }
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
