/*
 * Builds the app's root composable, which picks a start route from the stored base URL and token,
 * hosts every screen in one NavHost, and lays an in-app alert card over them. Every screen
 * receives the same TradeViewModel instance, so they all share its state. The navigation callbacks
 * handed to each screen decide the shape of the back stack: forward moves push a route, back moves
 * pop, and the login and logout transitions remove earlier entries with an inclusive popUpTo so
 * Back cannot return to them. The alert card comes after the NavHost inside the same Box, so it
 * draws above whichever screen is current, and it disappears when the Read button is pressed or
 * after a five-second timer.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.ui.screens.CreateProductRequestScreen
import com.example.ui.screens.CustomerDetailsScreen
import com.example.ui.screens.CustomerListScreen
import com.example.ui.screens.CustomerRegistrationScreen
import com.example.ui.screens.DashboardScreen
import com.example.ui.screens.HostSetupScreen
import com.example.ui.screens.LoginScreen
import com.example.ui.screens.NotificationsScreen
import com.example.ui.screens.ProductRequestDetailsScreen
import com.example.ui.screens.ProductRequestListScreen
import com.example.ui.screens.ProductScreen
import com.example.ui.screens.ProfileScreen
import com.example.ui.screens.ReportsScreen
import com.example.ui.screens.RequestHistoryScreen
import com.example.ui.screens.SettingsScreen
import com.example.ui.screens.SyncManagerScreen
import com.example.ui.screens.UserManagementScreen
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel
import kotlinx.coroutines.delay

/**
 * The launcher activity: one TradeViewModel for the whole app, whose design style themes
 * TradeConnectApp.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val viewModel: TradeViewModel = viewModel()
            val designStyle by viewModel.designStyle.collectAsState()

            MyApplicationTheme(designStyle = designStyle) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    TradeConnectApp(viewModel)
                }
            }
        }
    }
}

/**
 * Resolves the view model through the default viewModel() call unless a caller passes one in, so
 * every route below works against that single instance.
 */
@Composable
fun TradeConnectApp(viewModel: TradeViewModel = viewModel()) {
    // Remembered so the same controller, and so the same back stack, survives recomposition.
    val navController = rememberNavController()
    // Stored preferences are read only once, inside the remember block below.
    val prefs = viewModel.prefs

    // A null value means no card is drawn, and each new value from the flow recomposes this
    // function.
    val globalAlert by viewModel.inAppNotification.collectAsState()
    
    // Determine start screen
    val startDestination = remember {
        // Computed once because remember has no keys, so saving a host or logging in later does
        // not change the start route; the callbacks below move the user instead. An empty base URL
        // leads to host_setup, a base URL with a null token leads to login, and anything else
        // leads to dashboard.
        val baseUrl = prefs.baseUrl
        val token = prefs.token
        if (baseUrl.isEmpty()) {
            "host_setup"
        } else if (token == null) {
            "login"
        } else {
            "dashboard"
        }
    }

    // The card below overrides this alignment with its own TopCenter.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        NavHost(navController = navController, startDestination = startDestination) {
            
            // Setup hands off to login and pops the whole graph with the inclusive popUpTo, so
            // pressing Back on login reopens neither setup nor a login it was opened from.
            composable("host_setup") {
                HostSetupScreen(
                    viewModel = viewModel,
                    onConfigSaved = {
                        navController.navigate("login") {
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }
                )
            }

            // The edit-host callback pushes host_setup on top of login without popping anything.
            composable("login") {
                LoginScreen(
                    viewModel = viewModel,
                    onLoginSuccess = {
                        navController.navigate("dashboard") {
                            // Login is removed once sign-in succeeds, so pressing Back on the
                            // dashboard leaves the app instead of returning to the login form.
                            // Popping the whole graph also drops a login left under a host setup.
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    },
                    onEditHost = {
                        navController.navigate("host_setup")
                    }
                )
            }

            // Each dashboard action pushes its route on top of the dashboard, so the target
            // screens return here with popBackStack; the settings action opens the
            // company_settings route.
            composable("dashboard") {
                DashboardScreen(
                    viewModel = viewModel,
                    onNavigateToCustomerRegistration = { navController.navigate("register_customer") },
                    onNavigateToCustomerList = { navController.navigate("customers_list") },
                    onNavigateToUserManagement = { navController.navigate("agents_list") },
                    onNavigateToRegisterAgent = { navController.navigate("register_agent") },
                    onNavigateToProducts = { navController.navigate("products_list") },
                    onNavigateToNotifications = { navController.navigate("notifications_list") },
                    onNavigateToReports = { navController.navigate("reports_list") },
                    onNavigateToSync = { navController.navigate("sync_manager") },
                    onNavigateToProfile = { navController.navigate("profile") },
                    onNavigateToSettings = { navController.navigate("company_settings") },
                    onNavigateToProductRequests = { navController.navigate("product_requests_list") },
                    onNavigateToCreateProductRequest = { navController.navigate("create_product_request") },
                    onNavigateToRequestHistory = { navController.navigate("request_history") },
                    onLogout = {
                        navController.navigate("login") {
                            // Removing dashboard inclusively clears it and everything above it,
                            // leaving login as the only entry.
                            popUpTo("dashboard") { inclusive = true }
                        }
                    }
                )
            }

            // This route and the other leaf screens below use popBackStack as their only exit.
            composable("register_customer") {
                CustomerRegistrationScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // A missing localId is written as the literal segment "null", because the route
            // template needs a value in every path segment; the details route turns it back into
            // null.
            composable("customers_list") {
                CustomerListScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToDetails = { customerId, localId ->
                        navController.navigate("customer_details/$customerId/${localId ?: "null"}")
                    }
                )
            }

            // customerId is typed as an Int, so the path must carry a number there; if the
            // argument bundle is missing, the ID falls back to 0.
            composable(
                route = "customer_details/{customerId}/{localId}",
                arguments = listOf(
                    navArgument("customerId") { type = NavType.IntType },
                    navArgument("localId") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val customerId = backStackEntry.arguments?.getInt("customerId") ?: 0
                // A "null" or empty segment becomes a Kotlin null, so customer_details/12/null
                // yields customerId 12 and localId null.
                val localId = backStackEntry.arguments?.getString("localId")
                CustomerDetailsScreen(
                    viewModel = viewModel,
                    customerId = customerId,
                    localId = if (localId == "null" || localId.isNullOrEmpty()) null else localId,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // Both agent routes open the same screen, and only openRegisterTab differs: false
            // here, true in register_agent.
            composable("agents_list") {
                UserManagementScreen(
                    viewModel = viewModel,
                    openRegisterTab = false,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable("register_agent") {
                UserManagementScreen(
                    viewModel = viewModel,
                    openRegisterTab = true,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable("products_list") {
                ProductScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable("notifications_list") {
                NotificationsScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable("reports_list") {
                ReportsScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable("sync_manager") {
                SyncManagerScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // Profile is opened from the dashboard, so the stack is normally [dashboard, profile].
            composable("profile") {
                ProfileScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() },
                    onLogout = {
                        navController.navigate("login") {
                            // Popping dashboard inclusively removes both dashboard and profile,
                            // turning [dashboard, profile] into [login].
                            popUpTo("dashboard") { inclusive = true }
                        }
                    }
                )
            }

            composable("request_history") {
                RequestHistoryScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // The list can open creation or jump straight to a request's details through its
            // invoice number.
            composable("product_requests_list") {
                ProductRequestListScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToCreate = { navController.navigate("create_product_request") },
                    onNavigateToDetails = { invoiceNo ->
                        navController.navigate("product_request_details/$invoiceNo")
                    }
                )
            }

            // Creation can be reached from the dashboard or from the request list, and either one
            // stays underneath it.
            composable("create_product_request") {
                CreateProductRequestScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToDetails = { invoiceNo ->
                        navController.navigate("product_request_details/$invoiceNo") {
                            // The create screen is replaced by the details of the new request, so
                            // [dashboard, list, create] becomes [dashboard, list, details] and
                            // Back skips the finished form.
                            popUpTo("create_product_request") { inclusive = true }
                        }
                    }
                )
            }

            // The invoice number is placed in the path as given, and an absent argument becomes an
            // empty string before it reaches the details screen.
            composable(
                route = "product_request_details/{invoiceNo}",
                arguments = listOf(navArgument("invoiceNo") { type = NavType.StringType })
            ) { backStackEntry ->
                val invoiceNo = backStackEntry.arguments?.getString("invoiceNo") ?: ""
                ProductRequestDetailsScreen(
                    viewModel = viewModel,
                    invoiceNo = invoiceNo,
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // The dashboard's settings action lands here under the company_settings route.
            composable("company_settings") {
                SettingsScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navController.popBackStack() }
                )
            }
        }

        // Show the in-app notification card at the top of the screen
        globalAlert?.let { alert ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .align(Alignment.TopCenter)
                    .statusBarsPadding(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // The icon sits at the start, the text column fills the middle, and the Read
                // button sits at the end.
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Campaign,
                        contentDescription = "New Broadcast",
                        modifier = Modifier.size(32.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // weight(1f) gives the column all the width the icon, spacers and button leave
                    // over, so long text cannot push the button off screen.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "New Alert: ${alert.title}",
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                        // The message is cut to two lines so the card keeps a bounded height over
                        // the screen beneath it.
                        Text(
                            text = alert.message,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                            maxLines = 2
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Read marks the alert as read by its id and then clears it, and clearing it
                    // removes the card on the next recomposition.
                    TextButton(onClick = {
                        viewModel.markNotificationRead(alert.id)
                        viewModel.dismissInAppNotification()
                    }) {
                        Text("Read")
                    }
                }
            }

            // Auto-dismiss after 5 seconds
            LaunchedEffect(alert) {
                // Keyed on alert, so a newer alert cancels the running timer and starts a fresh
                // five seconds; if Read clears the alert first, the card leaves composition and
                // this effect is cancelled before the delay ends.
                delay(5000)
                // Clears whatever alert is current when the timer ends, without marking it read.
                viewModel.dismissInAppNotification()
            }
        }
    }
}
