/*
 * The app's settings: the design style, picked from the theme's styles and stored through the view
 * model, and the company settings printed on invoices and receipts. Those are fetched from the
 * server when the screen opens, edited in a copy of the cached row (the three show_ flags as
 * switches, the logo as an image picked from the device) and saved back with the chosen logo.
 */
package com.example.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import com.example.data.db.CompanySettings
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.designStyles
import com.example.ui.viewmodel.TradeViewModel

/**
 * Reads the design style and the cached company row from the view model as state. A style tap
 * writes through at once with updateDesignStyle, while company edits stay in the local form until
 * Save. Each field callback replaces form with a copy holding the new value, so the row is never
 * changed in place. SettingsField maps nullable text to a plain field, and SettingsSwitch maps the
 * 1/0 flags to a switch. A save first clears the old message, then the saveCompanySettings
 * callback sets the new message and, on success, drops the picked logo.
 */
@Composable
fun SettingsScreen(viewModel: TradeViewModel, onNavigateBack: () -> Unit) {
    // Paddings, corner radii and button height all come from these composition-local style props
    // rather than fixed values.
    val style = LocalDesignStyleProps.current
    val designStyle by viewModel.designStyle.collectAsState()
    // Null until a row is cached; until then the form starts from a CompanySettings built with an
    // empty company_name.
    val settings by viewModel.companySettingsState.collectAsState()
    // The edited copy starts again from each row the cache delivers (after the fetch and a save).
    var form by remember(settings) { mutableStateOf(settings ?: CompanySettings(company_name = "")) }
    // Holds only a newly picked logo; a stored logo stays in form.company_logo, and the save call
    // passes both form and this Uri.
    var logoUri by remember { mutableStateOf<Uri?>(null) }
    // Null hides the message line at the bottom; only the save callback sets it, and pressing Save
    // again clears it.
    var saveMessage by remember { mutableStateOf<String?>(null) }
    // GetContent hands back null when the picker is cancelled; the null check keeps an earlier
    // choice instead of wiping it.
    val pickLogo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) logoUri = uri
    }

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on each
    // recomposition. Its row arrives through companySettingsState and resets form through the
    // remember key.
    LaunchedEffect(Unit) { viewModel.fetchCompanySettings() }

    // TradeScreen draws the top bar, the sync progress bar and the error card, and everything
    // below goes in as its content.
    TradeScreen(title = "Settings", viewModel = viewModel, onNavigateBack = onNavigateBack) {
        // verticalScroll comes before padding, so the padding scrolls along with the fields.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
            verticalArrangement = Arrangement.spacedBy(style.smallPadding)
        ) {
            Text("Design Style", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The options are the keys of designStyles, and selection compares each key with the
            // stored name. A stored name that is not among the keys leaves every row unselected.
            designStyles.keys.forEach { name ->
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(
                        selected = name == designStyle,
                        onClick = { viewModel.updateDesignStyle(name) },
                        role = Role.RadioButton
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null, so the radio button takes no taps of its own; the Row's
                    // selectable modifier handles the tap and announces a single radio role.
                    RadioButton(selected = name == designStyle, onClick = null)
                    Text(name, modifier = Modifier.padding(start = style.smallPadding))
                }
            }

            Text("Company Settings", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // Each field swaps in a new copy of form; that assignment is what Compose observes, so
            // changing a property in place would not redraw the field.
            SettingsField("Company Name", form.company_name) { form = form.copy(company_name = it) }
            SettingsField("Phone", form.company_phone) { form = form.copy(company_phone = it) }
            SettingsField("Email", form.company_email) { form = form.copy(company_email = it) }
            SettingsField("Address", form.company_address) { form = form.copy(company_address = it) }
            SettingsField("Website", form.company_website) { form = form.copy(company_website = it) }
            SettingsField("WhatsApp", form.company_whatsapp) { form = form.copy(company_whatsapp = it) }
            SettingsField("Tagline", form.company_tagline) { form = form.copy(company_tagline = it) }
            SettingsField("TIN", form.company_tin) { form = form.copy(company_tin = it) }
            SettingsField("Invoice Footer Note", form.invoice_footer_note) { form = form.copy(invoice_footer_note = it) }
            SettingsField("Receipt Footer Note", form.receipt_footer_note) { form = form.copy(receipt_footer_note = it) }
            SettingsField("Signature Name", form.signature_name) { form = form.copy(signature_name = it) }
            SettingsField("Signature Title", form.signature_title) { form = form.copy(signature_title = it) }
            // Switches write 1 or 0 into the Int flags, in the same encoding that SettingsSwitch
            // reads.
            SettingsSwitch("Show Logo", form.show_logo) { form = form.copy(show_logo = it) }
            SettingsSwitch("Show Agent Name", form.show_agent_name) { form = form.copy(show_agent_name = it) }
            SettingsSwitch("Show Customer Location", form.show_customer_location) { form = form.copy(show_customer_location = it) }

            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(onClick = { pickLogo.launch("image/*") }, shape = RoundedCornerShape(style.buttonCorner)) {
                    Text("Choose Logo")
                }
                Text(
                    when {
                        // A freshly picked logo wins over company_logo in this label; after a
                        // successful save logoUri is null again and the label falls back to the
                        // stored logo.
                        logoUri != null -> "New logo chosen"
                        form.company_logo != null -> "Logo on file"
                        else -> "No logo"
                    },
                    modifier = Modifier.padding(start = style.smallPadding),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Clearing saveMessage first removes a stale result while the new save is in flight.
            Button(
                onClick = {
                    saveMessage = null
                    viewModel.saveCompanySettings(form, logoUri) { result ->
                        if (result.isSuccess) logoUri = null
                        // The callback gets a Result. On success it shows a fixed text and drops
                        // logoUri; on failure it shows the exception's message, or a fixed text
                        // when that message is null.
                        saveMessage = if (result.isSuccess) "Settings saved" else result.exceptionOrNull()?.message ?: "Failed to save settings"
                    }
                },
                modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                shape = RoundedCornerShape(style.buttonCorner)
            ) {
                Text("Save Settings")
            }
            saveMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        }
    }
}

/**
 * Shows a null value as an empty field. Typing hands back a plain String, so a field the user
 * clears is stored as an empty string, not null.
 */
@Composable
private fun SettingsField(label: String, value: String?, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * A show_ flag, stored as 1 or 0, as a switch.
 */
@Composable
private fun SettingsSwitch(label: String, value: Int, onValueChange: (Int) -> Unit) {
    // Any value other than 1 shows as off, and toggling always writes 1 or 0.
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(
            value = value == 1,
            onValueChange = { onValueChange(if (it) 1 else 0) },
            role = Role.Switch
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take the spare width, pushing the switch to the end of the
        // row.
        Text(label, modifier = Modifier.weight(1f))
        // onCheckedChange is null, so only the row's toggleable reacts, giving one tap target and
        // one accessibility node.
        Switch(checked = value == 1, onCheckedChange = null)
    }
}
