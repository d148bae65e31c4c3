/*
 * Lists the server's users (agents and coordinators) on one tab and registers a new one on the
 * other: name, phone, email, password, a role from the cached roles, state, LGA and ward chosen in
 * a cascade (a new state clears the LGA and ward, a new LGA clears the ward), address, and a
 * picture and an ID card picked from the device. A refusal from the server, such as an agent
 * trying to create a user, arrives through the view model's uiError and shows in the frame.
 */
package com.example.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.example.data.api.ApiUser
import com.example.ui.theme.Emerald600
import com.example.ui.theme.Indigo700
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.theme.Slate500
import com.example.ui.viewmodel.TradeViewModel

/**
 * Loads the user list once on entry and again from the refresh action, and shows either the list
 * (tab 0) or the form (tab 1) based on a saved tab index. UserCard draws one ApiUser.
 * RegisterAgentForm keeps each field in its own state and reuses CustomerChoiceField and
 * CustomerAreaChoices for the role and the area. It hands every value to createUser. Only when the
 * callback reports success does it clear the form and call onRegistered, which switches back to
 * the list tab.
 */
@Composable
fun UserManagementScreen(
    viewModel: TradeViewModel,
    openRegisterTab: Boolean,
    onNavigateBack: () -> Unit
) {
    val users by viewModel.usersList.collectAsState()
    // rememberSaveable keeps the chosen tab across configuration changes. openRegisterTab only
    // sets the initial value, so a later change to it does not switch tabs.
    var tab by rememberSaveable { mutableStateOf(if (openRegisterTab) 1 else 0) }
    val style = LocalDesignStyleProps.current

    // Runs once per entry into composition; the users arrive through usersList, not as a return
    // value.
    LaunchedEffect(Unit) { viewModel.loadUsersList() }

    TradeScreen(
        title = "Agents",
        viewModel = viewModel,
        onNavigateBack = onNavigateBack,
        actions = {
            IconButton(onClick = { viewModel.loadUsersList() }) {
                Icon(Icons.Default.Refresh, contentDescription = "Refresh")
            }
        }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Tab indices 0 and 1 must match the if/else below, which picks what to show from the
            // same value.
            TabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text("All Agents") })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text("New Agent") })
            }
            if (tab == 0) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(style.normalPadding),
                    verticalArrangement = Arrangement.spacedBy(style.smallPadding)
                ) {
                    // The empty-state row shows only when usersList is empty; items() then adds
                    // nothing, so the two never appear together.
                    if (users.isEmpty()) {
                        item { Text("No agents to show", color = Slate500) }
                    }
                    // Keyed by user id, so two users with the same id would make the list throw.
                    items(users, key = { it.id }) { user -> UserCard(user) }
                }
            } else {
                // Leaving tab 1 removes the form from composition, which discards its remembered
                // field values. Typed input therefore does not survive a switch to the list and
                // back.
                RegisterAgentForm(viewModel, onRegistered = { tab = 0 })
            }
        }
    }
}

@Composable
private fun UserCard(user: ApiUser) {
    val style = LocalDesignStyleProps.current
    // A read-only card with no click handler: the list only displays users.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(style.cardCorner),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(style.normalPadding)) {
            Text(user.fullname, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
            Text("${user.phone} · ${user.email}", style = MaterialTheme.typography.bodyMedium, color = Slate500)
            Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
                // The role is shown as delivered, and the status label is drawn only when status
                // is not null.
                Text(user.role, style = MaterialTheme.typography.labelLarge, color = Indigo700)
                user.status?.let { Text(it, style = MaterialTheme.typography.labelLarge, color = Emerald600) }
            }
        }
    }
}

@Composable
private fun RegisterAgentForm(viewModel: TradeViewModel, onRegistered: () -> Unit) {
    val style = LocalDesignStyleProps.current
    // Disables the register button while any sync the flag tracks is running, which also blocks a
    // second tap during this request if createUser raises the flag.
    val isSyncing by viewModel.isSyncing.collectAsState()
    // The role options come from this cached list, mapped to role_name below.
    val roles by viewModel.roles.collectAsState()

    // The text fields and area ids use rememberSaveable and survive configuration changes. The two
    // image Uris below use plain remember and do not.
    var fullname by rememberSaveable { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var address by rememberSaveable { mutableStateOf("") }
    var role by rememberSaveable { mutableStateOf("") }
    var stateId by rememberSaveable { mutableStateOf<Int?>(null) }
    var lgaId by rememberSaveable { mutableStateOf<Int?>(null) }
    var wardId by rememberSaveable { mutableStateOf<Int?>(null) }
    var pictureUri by remember { mutableStateOf<Uri?>(null) }
    var idCardUri by remember { mutableStateOf<Uri?>(null) }

    // Unlike the settings logo picker, a cancelled pick returns null here and clears an earlier
    // choice.
    val pickPicture = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { pictureUri = it }
    val pickIdCard = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { idCardUri = it }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(style.normalPadding),
        verticalArrangement = Arrangement.spacedBy(style.smallPadding)
    ) {
        OutlinedTextField(fullname, { fullname = it }, label = { Text("Full Name") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(
            phone, { phone = it }, label = { Text("Phone") }, modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        OutlinedTextField(
            email, { email = it }, label = { Text("Email") }, modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        OutlinedTextField(
            password, { password = it }, label = { Text("Password") }, modifier = Modifier.fillMaxWidth(),
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
        )
        // role holds a name, not an index. An empty name goes in as null so no choice is shown,
        // and a pick maps the chosen index back into roles to store its role_name.
        CustomerChoiceField("Role", role.ifEmpty { null }, roles.map { it.role_name }) { role = roles[it].role_name }
        // The callback always gets all three ids and stores them together, so any clearing of LGA
        // or ward by CustomerAreaChoices lands here in one step.
        CustomerAreaChoices(viewModel, stateId, lgaId, wardId, emptyChoice = null) { state, lga, ward ->
            stateId = state; lgaId = lga; wardId = ward
        }
        OutlinedTextField(address, { address = it }, label = { Text("Address") }, modifier = Modifier.fillMaxWidth())
        // Both buttons use weight(1f), so they split the row's width evenly.
        Row(horizontalArrangement = Arrangement.spacedBy(style.smallPadding)) {
            OutlinedButton(onClick = { pickPicture.launch("image/*") }, modifier = Modifier.weight(1f)) {
                Text(if (pictureUri == null) "Pick Picture" else "Picture Chosen")
            }
            OutlinedButton(onClick = { pickIdCard.launch("image/*") }, modifier = Modifier.weight(1f)) {
                Text(if (idCardUri == null) "Pick ID Card" else "ID Card Chosen")
            }
        }
        // createUser gets every value as entered, including null area ids and null Uris. The form
        // does no checks of its own, so any refusal comes back through the callback or uiError.
        Button(
            onClick = {
                viewModel.createUser(
                    fullname, phone, email, password, role, stateId, lgaId, wardId, address, pictureUri, idCardUri
                ) { ok, _ ->
                    if (ok) {
                        // The reset happens only on success; after a failure every value stays, so
                        // the user can correct it and press the button again.
                        fullname = ""; phone = ""; email = ""; password = ""; address = ""; role = ""
                        stateId = null; lgaId = null; wardId = null; pictureUri = null; idCardUri = null
                        // Runs after the reset and switches the parent screen to the list tab.
                        onRegistered()
                    }
                }
            },
            enabled = !isSyncing,
            modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
            shape = RoundedCornerShape(style.buttonCorner)
        ) {
            Text("Register Agent")
        }
    }
}
