/*
 * Frames every screen the same way: a top bar in the theme's primary colour with the title, a back
 * arrow when the screen has somewhere to go back to, and the screen's own actions; a thin progress
 * bar while the shared view model's isSyncing flag is up; and the view model's uiError in a card
 * above the content, which OK dismisses through clearError.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.example.ui.theme.LocalDesignStyleProps
import com.example.ui.viewmodel.TradeViewModel

/**
 * Each screen passes its title, an optional back callback, top-bar actions and its content. The
 * frame reads only isSyncing and uiError from the view model, so the progress bar and the error
 * card appear on whichever screen is showing. The body is a Column: the bar and the card take
 * their natural height, and the content box gets the rest through weight, so the bar and card push
 * the content down rather than cover it. The scaffold's padding goes on that Column, so nothing
 * sits under the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TradeScreen(
    title: String,
    viewModel: TradeViewModel,
    onNavigateBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    val isSyncing by viewModel.isSyncing.collectAsState()
    val uiError by viewModel.uiError.collectAsState()
    val style = LocalDesignStyleProps.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    if (onNavigateBack != null) {
                        // With onNavigateBack null, which is the default, the navigation slot
                        // stays empty and the screen shows no back arrow.
                        IconButton(onClick = onNavigateBack) {
                            // The auto-mirrored arrow flips to point the other way in
                            // right-to-left layouts.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // No progress value is passed, so the bar is indeterminate: it animates without
            // showing how much is done.
            if (isSyncing) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // The card stays until clearError is called. A new uiError replaces the text inside
            // the same card instead of stacking a second one.
            uiError?.let { message ->
                Card(
                    modifier = Modifier.fillMaxWidth().padding(style.smallPadding),
                    shape = RoundedCornerShape(style.cardCorner),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer
                    )
                ) {
                    Row(modifier = Modifier.padding(style.smallPadding), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) lets a long message wrap while the OK button keeps its space
                        // at the end.
                        Text(message, modifier = Modifier.weight(1f).padding(start = style.smallPadding))
                        TextButton(onClick = { viewModel.clearError() }) { Text("OK") }
                    }
                }
            }
            // weight(1f) gives the content whatever height is left after the bar and the card, so
            // content that scrolls gets a bounded height.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                content()
            }
        }
    }
}
