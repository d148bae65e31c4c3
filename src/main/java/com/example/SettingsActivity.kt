/*
 * Hosts the settings screen in a full-screen Compose surface that is themed by the design style
 * collected from the view model, so a style picked on the screen re-themes it at once. Closing the
 * screen finishes the activity.
 */
package com.example

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.ui.screens.SettingsScreen
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel

class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // viewModel() is scoped to this activity, so this TradeViewModel survives
            // configuration changes but is not shared with view models obtained in other
            // activities.
            val viewModel: TradeViewModel = viewModel()
            val designStyle by viewModel.designStyle.collectAsState()
            
            MyApplicationTheme(designStyle = designStyle) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // onNavigateBack only calls finish(); no result is returned to the caller.
                    SettingsScreen(
                        viewModel = viewModel,
                        onNavigateBack = {
                            finish()
                        }
                    )
                }
            }
        }
    }
}
