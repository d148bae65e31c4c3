/*
 * Registers a customer: the customer's own fields, then state, LGA of that state and ward of that
 * LGA, product interests and an optional picture from the system picker. The view model captures
 * the location, saves the customer locally and uploads it when online; its message (uploaded, or
 * saved offline) is shown above the form, which then empties for the next customer while keeping
 * the area. The area pickers and the customer's text fields are shared with the list and details
 * screens.
 */
package com.example.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.example.data.db.LocalLga
import com.example.data.db.LocalWard
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

/**
 * The labels of the customer's text fields, in the order of registerCustomer's and updateCustomer's
 * parameters: full name, phone, address, business name, business type, customer type.
 */
internal val customerFieldLabels = listOf("Full name", "Phone", "Address", "Business name", "Business type", "Customer type")

@Composable
fun CustomerRegistrationScreen(viewModel: TradeViewModel, onNavigateBack: () -> Unit) {
    val style = LocalDesignStyleProps.current
    val products by viewModel.localProducts.collectAsState()
    val isSyncing by viewModel.isSyncing.collectAsState()
    var fields by rememberSaveable { mutableStateOf(List(customerFieldLabels.size) { "" }) }
    var stateId by rememberSaveable { mutableStateOf<Int?>(null) }
    var lgaId by rememberSaveable { mutableStateOf<Int?>(null) }
    var wardId by rememberSaveable { mutableStateOf<Int?>(null) }
    var interests by rememberSaveable { mutableStateOf(listOf<Int>()) }
    var pictureUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    var message by rememberSaveable { mutableStateOf<String?>(null) }
    val pickPicture = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) pictureUri = uri
    }

    TradeScreen(title = "Register Customer", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            message?.let {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(style.cardCorner),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                ) {
                    Text(it, modifier = Modifier.padding(style.normalPadding), fontWeight = FontWeight.Bold)
                }
            }
            CustomerTextFields(fields) { fields = it }
            CustomerAreaChoices(viewModel, stateId, lgaId, wardId, emptyChoice = null) { state, lga, ward ->
                stateId = state
                lgaId = lga
                wardId = ward
            }
            Text("Product interests", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            products.forEach { product ->
                val checked = product.id in interests
                Row(
                    modifier = Modifier.fillMaxWidth().toggleable(checked) { on ->
                        interests = if (on) interests + product.id else interests - product.id
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = checked, onCheckedChange = null)
                    Text(product.name, modifier = Modifier.padding(start = style.smallPadding))
                }
            }
            OutlinedButton(
                onClick = { pickPicture.launch("image/*") },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                Text(if (pictureUri == null) "Choose picture" else "Picture chosen (tap to change)")
            }
            Button(
                onClick = {
                    message = null
                    viewModel.registerCustomer(
                        fields[0], fields[1], fields[2], fields[3], fields[4], fields[5],
                        stateId!!, lgaId!!, wardId!!, interests, pictureUri
                    ) { saved, text ->
                        // A failed save reaches uiError, which the frame shows.
                        if (saved) {
                            message = text
                            fields = List(customerFieldLabels.size) { "" }
                            interests = emptyList()
                            pictureUri = null
                        }
                    }
                },
                enabled = !isSyncing && fields[0].isNotBlank() && fields[1].isNotBlank() &&
                    stateId != null && lgaId != null && wardId != null,
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                Text("Register")
            }
        }
    }
}

/**
 * One text field per customerFieldLabels entry; onChange receives the whole list with one value
 * replaced.
 */
@Composable
internal fun CustomerTextFields(values: List<String>, onChange: (List<String>) -> Unit) {
    customerFieldLabels.forEachIndexed { index, label ->
        OutlinedTextField(
            value = values[index],
            onValueChange = { value -> onChange(values.toMutableList().also { it[index] = value }) },
            label = { Text(label) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The state, LGA and ward pickers. The LGAs follow the chosen state and the wards the chosen LGA,
 * each collected into screen state through its own collector. Choosing a state clears the
 * LGA and ward, choosing an LGA clears the ward. With an emptyChoice (the list's "All"), that
 * option comes first in every menu and stands for no choice (null).
 */
@Composable
internal fun CustomerAreaChoices(
    viewModel: TradeViewModel,
    stateId: Int?,
    lgaId: Int?,
    wardId: Int?,
    emptyChoice: String?,
    onChoose: (Int?, Int?, Int?) -> Unit
) {
    val states by viewModel.states.collectAsState()
    val lgas = remember { mutableStateOf(emptyList<LocalLga>()) }
    val wards = remember { mutableStateOf(emptyList<LocalWard>()) }
    LaunchedEffect(stateId) {
        lgas.value = emptyList()
        if (stateId != null) viewModel.getLgasFlow(stateId).collect(CustomerRegistrationLgasCollector(lgas))
    }
    LaunchedEffect(lgaId) {
        wards.value = emptyList()
        if (lgaId != null) viewModel.getWardsFlow(lgaId).collect(CustomerRegistrationWardsCollector(wards))
    }
    val lead = listOfNotNull(emptyChoice)
    CustomerChoiceField("State", states.find { it.id == stateId }?.name ?: emptyChoice, lead + states.map { it.name }) {
        onChoose(states.getOrNull(it - lead.size)?.id, null, null)
    }
    CustomerChoiceField("LGA", lgas.value.find { it.id == lgaId }?.name ?: emptyChoice, lead + lgas.value.map { it.name }) {
        onChoose(stateId, lgas.value.getOrNull(it - lead.size)?.id, null)
    }
    CustomerChoiceField("Ward", wards.value.find { it.id == wardId }?.name ?: emptyChoice, lead + wards.value.map { it.name }) {
        onChoose(stateId, lgaId, wards.value.getOrNull(it - lead.size)?.id)
    }
}

/**
 * A button reading "label: chosen" that opens a menu of the options; onChoose receives the index of
 * the option picked. Disabled while there is nothing to choose from.
 */
@Composable
internal fun CustomerChoiceField(label: String, chosen: String?, options: List<String>, onChoose: (Int) -> Unit) {
    val style = LocalDesignStyleProps.current
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth()) {
        OutlinedButton(
            onClick = { expanded = true },
            enabled = options.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(style.buttonCorner)
        ) {
            Text("$label: ${chosen ?: "Choose"}", modifier = Modifier.weight(1f))
            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    expanded = false
                    onChoose(index)
                })
            }
        }
    }
}
