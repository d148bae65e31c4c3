/*
 * Backs the app's screens with one Android ViewModel that wraps TradeRepository and exposes local
 * Room data and remote API results as StateFlows, running every action in viewModelScope. Most
 * actions follow one pattern: raise the shared _isSyncing flag, call one suspend repository
 * method, copy a success value into its MutableStateFlow or a failure message into _uiError,
 * report through the caller's callback, then lower the flag. Customer registration saves locally
 * first and uploads only when online. The init block adds three background tasks: an upload
 * whenever connectivity returns, a ten-second notification poll and a periodic WorkManager job.
 * Logout and password change clear every remote list so that nothing from one session is left for
 * the next.
 */
package com.example.ui.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.example.data.api.AgentReportItem
import com.example.data.api.ApiActivityLog
import com.example.data.api.ApiCustomer
import com.example.data.api.ApiProduct
import com.example.data.api.ApiProductRequest
import com.example.data.api.ApiUser
import com.example.data.api.CreateProductRequestResponse
import com.example.data.api.CustomerReportItem
import com.example.data.api.DashboardReport
import com.example.data.api.RecordSupplyItem
import com.example.data.api.RecordSupplyResponse
import com.example.data.db.CompanySettings
import com.example.data.db.LocalCustomer
import com.example.data.db.LocalLga
import com.example.data.db.LocalNotification
import com.example.data.db.LocalProduct
import com.example.data.db.LocalProductRequest
import com.example.data.db.LocalProductRequestItem
import com.example.data.db.LocalWard
import com.example.data.repository.TradeRepository
import com.example.data.sync.SyncWorker
import com.example.util.NetworkObserver
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class TradeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One repository per ViewModel instance; every read and write below goes through it.
     */
    internal val repository = TradeRepository(application)
    private val networkObserver = NetworkObserver(application)
    private val workManager = WorkManager.getInstance(application)

    /**
     * Preference store read by the polling flows for design style and last sync time; it is
     * public, so screens can read it directly as well.
     */
    val prefs = repository.getPref()

    // Network connectivity state
    val isOnline: StateFlow<Boolean> = networkObserver.isOnline()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = networkObserver.checkCurrentConnection()
        )

    // Room local data as state flows
    val localUser = repository.localUser.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * Every repository flow is shared with WhileSubscribed(5000). The upstream starts with the
     * first collector and stops five seconds after the last one leaves, so a quick screen rotation
     * keeps it alive. Until the first emission, collectors see the given default, an empty list or
     * null.
     */
    val states = repository.states.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val roles = repository.roles.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val localProducts = repository.localProducts.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val localCustomersFlow = repository.localCustomers.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val localNotifications = repository.localNotifications.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val syncLogs = repository.syncLogs.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // General indicators
    private val _isSyncing = MutableStateFlow<Boolean>(false)
    /**
     * _isSyncing is one flag shared by nearly every action below. Each action sets it true at the
     * start and false at the end, so while two actions overlap, the flag drops to false as soon as
     * the first of them finishes.
     */
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()

    private val _designStyle = MutableStateFlow<String>(prefs.designStyle)
    /**
     * Re-reads the stored preference once a second while collected, so a style written through
     * prefs anywhere reaches collectors within about a second; the StateFlow does not re-emit
     * identical consecutive values.
     */
    val designStyle: StateFlow<String> = flow {
        while (true) {
            emit(prefs.designStyle)
            delay(1000) // polls the stored preference every second
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), prefs.designStyle)

    /**
     * Writes to prefs first, so the polling designStyle flow picks the new value up on its next
     * tick, up to a second later.
     */
    fun updateDesignStyle(style: String) {
        prefs.designStyle = style
        _designStyle.value = style
    }

    /**
     * Holds the latest failure message for the UI; actions overwrite it and clearError resets it
     * to null, so only one message is ever visible.
     */
    private val _uiError = MutableStateFlow<String?>(null)
    val uiError: StateFlow<String?> = _uiError.asStateFlow()

    /**
     * Moves through null, "loading", then "success" or "error"; logout and a successful password
     * change reset it to null.
     */
    private val _loginStatus = MutableStateFlow<String?>(null)
    val loginStatus: StateFlow<String?> = _loginStatus.asStateFlow()

    // Loaded remote modules
    private val _customerList = MutableStateFlow<List<ApiCustomer>>(emptyList())
    val customerList: StateFlow<List<ApiCustomer>> = _customerList.asStateFlow()

    /**
     * Cleared before each detail load, so the detail screen never shows the previous customer
     * while the new one is being fetched.
     */
    private val _selectedCustomer = MutableStateFlow<ApiCustomer?>(null)
    val selectedCustomer: StateFlow<ApiCustomer?> = _selectedCustomer.asStateFlow()

    private val _usersList = MutableStateFlow<List<ApiUser>>(emptyList())
    val usersList: StateFlow<List<ApiUser>> = _usersList.asStateFlow()

    private val _remoteProducts = MutableStateFlow<List<ApiProduct>>(emptyList())
    val remoteProducts: StateFlow<List<ApiProduct>> = _remoteProducts.asStateFlow()

    private val _dashboardReport = MutableStateFlow<DashboardReport?>(null)
    val dashboardReport: StateFlow<DashboardReport?> = _dashboardReport.asStateFlow()

    private val _customerReports = MutableStateFlow<List<CustomerReportItem>>(emptyList())
    val customerReports: StateFlow<List<CustomerReportItem>> = _customerReports.asStateFlow()

    private val _agentReports = MutableStateFlow<List<AgentReportItem>>(emptyList())
    val agentReports: StateFlow<List<AgentReportItem>> = _agentReports.asStateFlow()

    private val _activityLogs = MutableStateFlow<List<ApiActivityLog>>(emptyList())
    val activityLogs: StateFlow<List<ApiActivityLog>> = _activityLogs.asStateFlow()

    /**
     * Holds a single notification to show as a banner. It is set only by the polling loop in init
     * and cleared by dismissInAppNotification, logout or a password change.
     */
    private val _inAppNotification = MutableStateFlow<LocalNotification?>(null)
    val inAppNotification: StateFlow<LocalNotification?> = _inAppNotification.asStateFlow()

    // Number of local records still waiting to be uploaded
    val pendingSyncCount: StateFlow<Int> = combine(repository.localCustomers, repository.localProductRequests) { customers, requests ->
        customers.count { it.sync_status == "pending" } + requests.count { it.sync_status == "pending" }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Polls prefs once a second while collected, so a sync time stored by any writer appears
     * within about a second; the starting value is read once, when the flow is built.
     */
    val lastSyncTime = flow {
        while (true) {
            emit(prefs.lastSyncTime)
            delay(1000) // polls the stored sync time every second
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), prefs.lastSyncTime)

    fun dismissInAppNotification() {
        _inAppNotification.value = null
    }

    fun clearError() {
        _uiError.value = null
    }

    /**
     * Clears any old error before the call, so a retry does not keep showing the previous failure.
     * onSuccess runs only after the repository reports success; on failure, the exception message
     * or "Login failed" goes to _uiError.
     */
    fun performLogin(phone: String, pass: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _loginStatus.value = "loading"
            _uiError.value = null
            val result = repository.login(phone, pass)
            if (result.isSuccess) {
                _loginStatus.value = "success"
                onSuccess()
            } else {
                _loginStatus.value = "error"
                _uiError.value = result.exceptionOrNull()?.message ?: "Login failed"
            }
        }
    }

    /**
     * Resets every session-held flow synchronously, then starts repository.logout() in a coroutine
     * and calls onLogoutComplete straight away, without waiting for that coroutine. The
     * Room-backed flows are not reset here; they follow whatever the database holds.
     */
    fun performLogout(onLogoutComplete: () -> Unit) {
        _loginStatus.value = null
        // Clear remote dynamic lists to clean up session
        _customerList.value = emptyList()
        _selectedCustomer.value = null
        _usersList.value = emptyList()
        _remoteProducts.value = emptyList()
        _dashboardReport.value = null
        _customerReports.value = emptyList()
        _agentReports.value = emptyList()
        _activityLogs.value = emptyList()
        _inAppNotification.value = null
        _productRequestsList.value = emptyList()
        _uiError.value = null
        viewModelScope.launch {
            repository.logout()
        }
        onLogoutComplete()
    }

    /**
     * Nothing is stored here on success. Only a failure is reported, and the message copied to
     * _uiError may be null if the exception carries none.
     */
    fun refreshMasterData() {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.downloadAndCacheMasterData()
            if (result.isFailure) {
                _uiError.value = result.exceptionOrNull()?.message
            }
            _isSyncing.value = false
        }
    }

    // Add customer flow
    fun registerCustomer(
        fullname: String, phone: String, address: String, businessName: String, businessType: String, customerType: String,
        stateId: Int, lgaId: Int, wardId: Int, productInterests: List<Int>, pictureUri: Uri?,
        onComplete: (Boolean, String) -> Unit
    ) {
        // Steps run in a fixed order: best-effort location capture, local save, then an upload
        // attempt only when online. onComplete is called exactly once on every path, and its
        // Boolean is true whenever the local save succeeded, even if the upload then failed.
        viewModelScope.launch {
            _isSyncing.value = true

            // Automatic location capture (permission-aware, no blocking dialogs)
            var locLat: Double? = null
            // Coordinates and address stay null unless a fix is obtained. Any exception during
            // capture is logged, and registration continues without a location.
            var locLng: Double? = null
            var locStr: String? = null
            try {
                // When no recent fix is cached, this waits up to about five seconds for a fresh
                // one, which delays the local save by that much.
                val location = getCurrentLocation(getApplication())
                if (location != null) {
                    locLat = location.latitude
                    locLng = location.longitude
                    // The geocoder lookup can block, so it runs on Dispatchers.IO;
                    // getAddressFromCoordinates catches its own exceptions and falls back to a
                    // coordinates string.
                    locStr = withContext(Dispatchers.IO) {
                        getAddressFromCoordinates(getApplication(), location.latitude, location.longitude)
                    }
                }
            } catch (e: Exception) {
                Log.e("TradeViewModel", "Automatic location capture failed", e)
            }

            // 1. Save locally in SQLite database with pending sync status
            val localResult = repository.registerCustomerLocally(
                fullname = fullname,
                phone = phone,
                address = address,
                businessName = businessName,
                businessType = businessType,
                customerType = customerType,
                stateId = stateId,
                lgaId = lgaId,
                wardId = wardId,
                productInterests = productInterests,
                imageUri = pictureUri,
                latitude = locLat,
                longitude = locLng,
                locationString = locStr
            )

            // A failed local save ends early with onComplete(false, ...) and no upload attempt.
            // The flag is lowered here because the return skips the end of the coroutine.
            if (localResult.isFailure) {
                _uiError.value = localResult.exceptionOrNull()?.message ?: "Failed to save customer locally"
                onComplete(false, _uiError.value ?: "Error")
                _isSyncing.value = false
                return@launch
            }

            // 2. If device is currently online, force an immediate synchronization attempt
            if (isOnline.value) {
                // isOnline.value is current because the init block collects isOnline for the whole
                // ViewModel lifetime, which keeps the shared flow active. A failed upload still
                // reports true, since the record is already stored locally.
                val syncResult = repository.syncPendingCustomers()
                if (syncResult.isSuccess) {
                    onComplete(true, "Customer registered and synchronized successfully!")
                } else {
                    // Saved locally, but the immediate upload failed
                    onComplete(true, "Saved offline! Image will sync in background.")
                }
            } else {
                // Offline mode
                onComplete(true, "Saved offline! record queued for background sync.")
            }
            _isSyncing.value = false
        }
    }

    /**
     * Both uploads are always attempted in order, customers then product requests, even if the
     * first one fails.
     */
    fun triggerManualSync() {
        viewModelScope.launch {
            _isSyncing.value = true
            _uiError.value = null
            // pendingSyncCount counts rows whose syncStatus is exactly "pending" in both local
            // tables; for example, 2 customers and 1 request give 3. These two calls are what
            // upload such rows from this screen.
            val customersResult = repository.syncPendingCustomers()
            val requestsResult = repository.syncPendingProductRequests()
            
            // An error is shown only when both uploads fail, preferring the customer message. If
            // either one succeeds, the dashboard, the customer list and the request list are
            // refreshed; for example, customers fail and requests succeed gives no error and three
            // reloads.
            if (customersResult.isFailure && requestsResult.isFailure) {
                _uiError.value = customersResult.exceptionOrNull()?.message ?: requestsResult.exceptionOrNull()?.message ?: "Manual upload failed"
            } else {
                // After uploading, let us update records
                loadDashboardStats()
                loadCustomersList()
                getProductRequestsList()
            }
            _isSyncing.value = false
        }
    }

    // Backend Customers & Filters
    fun loadCustomersList(
        search: String? = null,
        stateId: Int? = null,
        lgaId: Int? = null,
        wardId: Int? = null,
        customerType: String? = null,
        dateFrom: String? = null,
        dateTo: String? = null,
        sortBy: String? = null,
        sortOrder: String? = null
    ) {
        // All filters default to null and are passed through unchanged. A call with no arguments,
        // as made after an update or a manual sync, stores the unfiltered list in place of any
        // filtered one. A null success value becomes an empty list.
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.getCustomersList(
                search = search,
                stateId = stateId,
                lgaId = lgaId,
                wardId = wardId,
                customerType = customerType,
                dateFrom = dateFrom,
                dateTo = dateTo,
                sortBy = sortBy,
                sortOrder = sortOrder
            )
            if (result.isSuccess) {
                _customerList.value = result.getOrNull() ?: emptyList()
            } else {
                _uiError.value = result.exceptionOrNull()?.message ?: "Failed to load customers"
            }
            _isSyncing.value = false
        }
    }

    // Detail view
    fun loadCustomerDetails(customerId: Int, localId: String?) {
        // Both ids are forwarded as given. On failure, _selectedCustomer stays null because it was
        // cleared first.
        viewModelScope.launch {
            _isSyncing.value = true
            _selectedCustomer.value = null
            val result = repository.viewCustomerDetails(customerId, localId)
            if (result.isSuccess) {
                _selectedCustomer.value = result.getOrNull()
            } else {
                _uiError.value = result.exceptionOrNull()?.message ?: "Details not found"
            }
            _isSyncing.value = false
        }
    }

    // Update Customer details
    fun updateCustomer(
        customerId: Int,
        localId: String?,
        fullname: String,
        phone: String,
        address: String,
        businessName: String,
        businessType: String,
        customerType: String,
        onComplete: (Boolean) -> Unit
    ) {
        // onComplete(true) fires before the list reload, which runs in its own coroutine and loads
        // the list without filters.
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.updateCustomerDetails(
                customerId = customerId,
                localId = localId,
                fullname = fullname,
                phone = phone,
                address = address,
                businessName = businessName,
                businessType = businessType,
                customerType = customerType
            )
            if (result.isSuccess) {
                onComplete(true)
                loadCustomersList() // To reflect changes
            } else {
                _uiError.value = result.exceptionOrNull()?.message ?: "Failed to update customer"
                onComplete(false)
            }
            _isSyncing.value = false
        }
    }

    /**
     * Does not touch _isSyncing or _uiError; a failure silently leaves the previous report in
     * place.
     */
    fun loadDashboardStats() {
        viewModelScope.launch {
            val result = repository.getDashboardStats()
            if (result.isSuccess) {
                _dashboardReport.value = result.getOrNull()
            }
        }
    }

    /**
     * Four requests run one after another in the same coroutine, and each result is stored
     * independently. A failed request keeps its old value while the others update, and no failure
     * reaches _uiError.
     */
    fun loadReportsData() {
        viewModelScope.launch {
            _isSyncing.value = true
            
            val statsResult = repository.getDashboardStats()
            if (statsResult.isSuccess) {
                _dashboardReport.value = statsResult.getOrNull()
            }

            val custResult = repository.getCustomerReportsRemote()
            if (custResult.isSuccess) {
                _customerReports.value = custResult.getOrNull() ?: emptyList()
            }

            val agentsResult = repository.getAgentReportsRemote()
            if (agentsResult.isSuccess) {
                _agentReports.value = agentsResult.getOrNull() ?: emptyList()
            }

            val logResult = repository.getActivityLogs()
            if (logResult.isSuccess) {
                _activityLogs.value = logResult.getOrNull() ?: emptyList()
            }
            _isSyncing.value = false
        }
    }

    /**
     * Any exception message takes priority over the fallback text about authorization.
     */
    fun loadUsersList() {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.getRemoteUsers()
            if (result.isSuccess) {
                _usersList.value = result.getOrNull() ?: emptyList()
            } else {
                _uiError.value = result.exceptionOrNull()?.message ?: "Only authorized users can manage agents"
            }
            _isSyncing.value = false
        }
    }

    fun createUser(
        fullname: String, phone: String, email: String, pass: String, role: String,
        stateId: Int?, lgaId: Int?, wardId: Int?, address: String, pictureUri: Uri?, idCardUri: Uri?,
        onComplete: (Boolean, String?) -> Unit
    ) {
        // Images are read fully into memory and Base64-encoded without line breaks on
        // Dispatchers.IO before the request is built. A null Uri, or openInputStream returning
        // null, simply leaves that field out of the payload.
        viewModelScope.launch {
            _uiError.value = null
            _isSyncing.value = true
            
            // Read the selected images and encode them as Base64
            val pictureBase64 = withContext(Dispatchers.IO) {
                pictureUri?.let { uri ->
                    getApplication<Application>().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                        ?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                }
            }
            val idCardBase64 = withContext(Dispatchers.IO) {
                idCardUri?.let { uri ->
                    getApplication<Application>().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                        ?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                }
            }

            // Required fields always go in as strings. The optional ids are added only when
            // non-null and are stringified, so stateId 12 becomes "12". Images are added only when
            // encoding produced a value.
            val payload = mutableMapOf(
                "fullname" to fullname,
                "phone" to phone,
                "email" to email,
                "password" to pass,
                "role" to role,
                "address" to address
            )
            stateId?.let { payload["state_id"] = it.toString() }
            lgaId?.let { payload["lga_id"] = it.toString() }
            wardId?.let { payload["ward_id"] = it.toString() }
            pictureBase64?.let { payload["picture"] = it }
            idCardBase64?.let { payload["id_card"] = it }

            // On success the callback fires first, and loadUsersList then refreshes usersList in a
            // separate coroutine.
            val result = repository.createRemoteUser(payload)
            if (result.isSuccess) {
                onComplete(true, "User created successfully")
                loadUsersList()
            } else {
                val errMsg = result.exceptionOrNull()?.message ?: "Failed to create user"
                _uiError.value = errMsg
                onComplete(false, errMsg)
            }
            _isSyncing.value = false
        }
    }

    /**
     * A failure is only logged: _remoteProducts keeps its previous value and no error reaches the
     * UI.
     */
    fun loadProducts() {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.getRemoteProducts()
            if (result.isSuccess) {
                _remoteProducts.value = result.getOrNull() ?: emptyList()
            } else {
                Log.e("TradeViewModel", "Remote product list failed, using cached list")
            }
            _isSyncing.value = false
        }
    }

    /**
     * The create, update and delete product actions share one shape: clear the error, call the
     * repository, report through onComplete, and reload the remote product list only on success.
     */
    fun createProduct(name: String, type: String, status: String, unitPrice: Double, onComplete: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiError.value = null
            _isSyncing.value = true
            val result = repository.createProduct(name, type, status, unitPrice)
            if (result.isSuccess) {
                onComplete(true, "Product created successfully!")
                loadProducts()
            } else {
                val err = result.exceptionOrNull()?.message ?: "Failed to add product"
                _uiError.value = err
                onComplete(false, err)
            }
            _isSyncing.value = false
        }
    }

    fun updateProduct(id: Int, name: String, type: String, status: String, unitPrice: Double, onComplete: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiError.value = null
            _isSyncing.value = true
            val result = repository.updateProduct(id, name, type, status, unitPrice)
            if (result.isSuccess) {
                onComplete(true, "Product updated successfully!")
                loadProducts()
            } else {
                val err = result.exceptionOrNull()?.message ?: "Failed to update product"
                _uiError.value = err
                onComplete(false, err)
            }
            _isSyncing.value = false
        }
    }

    /**
     * A successful delete reloads products, so the removed item leaves remoteProducts; a failure
     * leaves the list unchanged.
     */
    fun deleteProduct(id: Int, onComplete: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiError.value = null
            _isSyncing.value = true
            val result = repository.deleteProduct(id)
            if (result.isSuccess) {
                onComplete(true, "Product deleted successfully!")
                loadProducts()
            } else {
                val err = result.exceptionOrNull()?.message ?: "Failed to delete product"
                _uiError.value = err
                onComplete(false, err)
            }
            _isSyncing.value = false
        }
    }

    /**
     * The Result is ignored. The polling loop in init reads localNotifications after each
     * successful load, so callers watch that flow for the fetched data.
     */
    fun loadNotifications() {
        viewModelScope.launch {
            repository.loadNotificationsRemote()
        }
    }

    /**
     * Runs once per ViewModel. It schedules the periodic WorkManager job and starts two coroutines
     * that live until viewModelScope is cancelled.
     */
    init {
        schedulePeriodicBackgroundSync()

        // Reactive foreground sync trigger: attempts an upload whenever the device comes online
        viewModelScope.launch {
            // Because isOnline is a StateFlow, its current value arrives first, so an upload is
            // tried at startup when online. After that, it fires only when the value changes to
            // true, since repeated equal values are not re-emitted.
            isOnline.collect { online ->
                if (online) {
                    Log.d("TradeViewModel", "Device regained connectivity! Triggering automatic sync...")
                    // An exception from the customer sync skips the request sync for this round.
                    // It is logged, and the collector keeps running for the next change.
                    try {
                        repository.syncPendingCustomers()
                        repository.syncPendingProductRequests()
                    } catch (e: Exception) {
                        Log.e("TradeViewModel", "Reactive sync failed: ${e.message}")
                    }
                }
            }
        }

        // Polls notifications from the server every 10 seconds within ViewModel lifetime
        viewModelScope.launch {
            // Highest notification ID already known, so old notifications are not shown as new
            var maxHistoricNotificationId: Int? = null
            // While isFirstLoad is true, no baseline id exists yet. Notifications fetched in that
            // state only set the baseline and are never shown as a banner.
            var isFirstLoad = true

            // Extract maximum ID cached locally in Room if any
            val savedNotifications = repository.localNotifications.firstOrNull()
            // A non-empty cache gives the baseline at once; for example, cached ids 3, 7 and 9 set
            // it to 9.
            if (!savedNotifications.isNullOrEmpty()) {
                maxHistoricNotificationId = savedNotifications.maxOf { it.id }
                isFirstLoad = false
            }

            while (true) {
                try {
                    if (isOnline.value) {
                        // Re-reads the cache before each fetch, so that if it filled after
                        // startup, the first non-empty snapshot becomes the baseline instead of
                        // being shown.
                        val preLoadList = repository.localNotifications.first()
                        val currentMaxId = preLoadList.maxOfOrNull { it.id }

                        if (preLoadList.isNotEmpty() && isFirstLoad) {
                            maxHistoricNotificationId = currentMaxId
                            isFirstLoad = false
                        }

                        val result = repository.loadNotificationsRemote()
                        if (result.isSuccess) {
                            val postLoadList = repository.localNotifications.first()
                            if (postLoadList.isNotEmpty()) {
                                val newMaxId = postLoadList.maxOf { it.id }
                                if (!isFirstLoad && maxHistoricNotificationId != null) {
                                    // Example: with baseline 9 and fetched ids up to 12, ids 10,
                                    // 11 and 12 are new. Only 12 is shown, and the baseline moves
                                    // to 12 so none of them appears again.
                                    val newNotifs = postLoadList.filter { it.id > maxHistoricNotificationId!! }
                                    if (newNotifs.isNotEmpty()) {
                                        val topNotif = newNotifs.maxByOrNull { it.id }
                                        _inAppNotification.value = topNotif
                                        maxHistoricNotificationId = newMaxId
                                    }
                                } else {
                                    // With no baseline yet, the first fetched batch becomes
                                    // history without a banner.
                                    maxHistoricNotificationId = newMaxId
                                    isFirstLoad = false
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("TradeViewModel", "Error polling notifications background: ${e.message}")
                }
                // The delay runs after success, failure and offline rounds alike, so the loop
                // checks about every ten seconds until the scope is cancelled.
                delay(10_000)
            }
        }
    }

    /**
     * Fire and forget: no result or error is reported back to the caller.
     */
    fun markNotificationRead(id: Int) {
        viewModelScope.launch {
            repository.markNotificationAsRead(id)
        }
    }

    fun deleteReadNotifications() {
        viewModelScope.launch {
            repository.deleteReadNotifications()
        }
    }

    /**
     * targetId may be null and is forwarded with targetType as given.
     */
    fun sendNotification(title: String, message: String, targetType: String, targetId: Int?, onComplete: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.sendNotification(title, message, targetType, targetId)
            if (result.isSuccess) {
                onComplete(true, "Notification sent successfully!")
            } else {
                val err = result.exceptionOrNull()?.message ?: "Failed to send notification"
                _uiError.value = err
                onComplete(false, err)
            }
            _isSyncing.value = false
        }
    }

    /**
     * On success it performs the same reset as performLogout, but it waits for repository.logout()
     * to return before calling onComplete. No local check of newPass against confirmPass happens
     * here; all three values are forwarded.
     */
    fun updatePassword(oldPass: String, newPass: String, confirmPass: String, onComplete: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _isSyncing.value = true
            _uiError.value = null
            val result = repository.changePassword(oldPass, newPass, confirmPass)
            if (result.isSuccess) {
                // Clear the session state and log out before reporting success
                _loginStatus.value = null
                _customerList.value = emptyList()
                _selectedCustomer.value = null
                _usersList.value = emptyList()
                _remoteProducts.value = emptyList()
                _dashboardReport.value = null
                _customerReports.value = emptyList()
                _agentReports.value = emptyList()
                _activityLogs.value = emptyList()
                _inAppNotification.value = null
                _productRequestsList.value = emptyList()
                _uiError.value = null
                repository.logout()
                onComplete(true, "Password changed. Please login again.")
            } else {
                val err = result.exceptionOrNull()?.message ?: "Password update failed"
                _uiError.value = err
                onComplete(false, err)
            }
            _isSyncing.value = false
        }
    }

    /**
     * These return the repository's flows directly rather than shared state; each call builds a
     * new flow for the given parent id.
     */
    fun getLgasFlow(stateId: Int): Flow<List<LocalLga>> = repository.getLgasByState(stateId)

    fun getWardsFlow(lgaId: Int): Flow<List<LocalWard>> = repository.getWardsByLga(lgaId)

    /**
     * Runs SyncWorker about every 15 minutes, the smallest period WorkManager allows, and only
     * while a network is connected. A failed run retries with exponential backoff starting at one
     * minute.
     */
    private fun schedulePeriodicBackgroundSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val periodicWorkRequest = PeriodicWorkRequestBuilder<SyncWorker>(
            15, TimeUnit.MINUTES // 15 minutes checks
        )
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1, TimeUnit.MINUTES
            )
            .build()

        // The unique name with KEEP means that creating the ViewModel again leaves an already
        // scheduled job and its timing untouched, instead of adding a duplicate.
        workManager.enqueueUniquePeriodicWork(
            "customer_sync_periodic_task",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    // Product Requests States
    private val _productRequestsList = MutableStateFlow<List<ApiProductRequest>>(emptyList())
    /**
     * productRequestsList holds server request summaries. requestHistoryList and
     * selectedRequestItems hold local rows that are loaded on demand.
     */
    val productRequestsList: StateFlow<List<ApiProductRequest>> = _productRequestsList.asStateFlow()

    private val _requestHistoryList = MutableStateFlow<List<LocalProductRequest>>(emptyList())
    val requestHistoryList: StateFlow<List<LocalProductRequest>> = _requestHistoryList.asStateFlow()

    private val _selectedRequestItems = MutableStateFlow<List<LocalProductRequestItem>>(emptyList())
    val selectedRequestItems: StateFlow<List<LocalProductRequestItem>> = _selectedRequestItems.asStateFlow()

    /**
     * Its repository source also feeds pendingSyncCount directly, so that count does not depend on
     * this StateFlow being collected.
     */
    val localProductRequests: StateFlow<List<LocalProductRequest>> = repository.localProductRequests.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())


    /**
     * Returns the live flow, unlike loadRequestItems, which stores a one-time snapshot in
     * selectedRequestItems.
     */
    fun getRequestItemsFlow(localRequestId: Int): Flow<List<LocalProductRequestItem>> {
        return repository.getRequestItems(localRequestId)
    }

    /**
     * onResult receives null when no local customer matches the phone number.
     */
    fun searchLocalCustomerByPhone(phone: String, onResult: (LocalCustomer?) -> Unit) {
        viewModelScope.launch {
            val localCustomer = repository.searchLocalCustomerByPhone(phone)
            onResult(localCustomer)
        }
    }

    /**
     * Failures are ignored, and the previous list stays in place.
     */
    fun getProductRequestsList(search: String? = null, status: String? = null, dateFrom: String? = null, dateTo: String? = null) {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.getProductRequestsList(search, status, dateFrom, dateTo)
            if (result.isSuccess) {
                _productRequestsList.value = result.getOrNull() ?: emptyList()
            }
            _isSyncing.value = false
        }
    }

    fun loadRequestHistory(
        searchInvoiceNo: String? = null,
        status: String? = null,
        productId: Int? = null,
        stateId: Int? = null,
        lgaId: Int? = null,
        agentName: String? = null,
        dateFrom: String? = null,
        dateTo: String? = null
    ) {
        viewModelScope.launch {
            _isSyncing.value = true
            // The repository returns a plain list, not a Result, so whatever it gives replaces the
            // history, and nothing is written to _uiError.
            val listResult = repository.getFilteredRequestHistory(
                searchInvoiceNo,
                status,
                productId,
                stateId,
                lgaId,
                agentName,
                dateFrom,
                dateTo
            )
            _requestHistoryList.value = listResult
            _isSyncing.value = false
        }
    }

    fun loadRequestItems(localRequestId: Int) {
        viewModelScope.launch {
            // One-time read: later changes to these items do not update selectedRequestItems until
            // this is called again.
            val items = repository.getRequestItemsSync(localRequestId)
            _selectedRequestItems.value = items
        }
    }

    /**
     * The raw Result goes to the caller, who handles both success and failure; _uiError is not
     * touched. The create and supply actions below work the same way.
     */
    fun getProductRequestDetails(invoiceNo: String, onResult: (Result<ApiProductRequest>) -> Unit) {
        viewModelScope.launch {
            _isSyncing.value = true
            val res = repository.getProductRequestDetails(invoiceNo)
            onResult(res)
            _isSyncing.value = false
        }
    }

    fun createProductRequest(
        customer: LocalCustomer,
        selectedProducts: List<Pair<LocalProduct, Int>>,
        onResult: (Result<CreateProductRequestResponse>) -> Unit
    ) {
        viewModelScope.launch {
            _isSyncing.value = true
            // Each selected product is paired with an Int, and the pairs are forwarded unchanged.
            val res = repository.createProductRequest(customer, selectedProducts)
            onResult(res)
            _isSyncing.value = false
        }
    }

    fun recordProductSupply(
        invoiceNo: String,
        items: List<RecordSupplyItem>,
        onResult: (Result<RecordSupplyResponse>) -> Unit
    ) {
        viewModelScope.launch {
            _isSyncing.value = true
            val res = repository.recordProductSupply(invoiceNo, items)
            onResult(res)
            _isSyncing.value = false
        }
    }

    fun syncPendingProductRequests(onComplete: (Int) -> Unit) {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.syncPendingProductRequests()
            // Passes the repository's count on success and 0 on failure, so the caller cannot tell
            // a failure apart from having nothing to upload.
            onComplete(result.getOrNull() ?: 0)
            _isSyncing.value = false
        }
    }

    // Company Settings state and actions
    val companySettingsState: StateFlow<CompanySettings?> = repository.requestCompanySettings.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), null
    )

    /**
     * The result is not inspected; settings reach screens through companySettingsState, which
     * reads the repository's settings flow.
     */
    fun fetchCompanySettings() {
        viewModelScope.launch {
            _isSyncing.value = true
            repository.fetchAndCacheCompanySettings()
            _isSyncing.value = false
        }
    }

    /**
     * The logo Uri is optional and is forwarded with the settings; the caller receives the raw
     * Result.
     */
    fun saveCompanySettings(settings: CompanySettings, logoUri: Uri?, onResult: (Result<CompanySettings>) -> Unit) {
        viewModelScope.launch {
            _isSyncing.value = true
            val result = repository.saveCompanySettings(settings, logoUri)
            onResult(result)
            _isSyncing.value = false
        }
    }

    /**
     * Resumes once, with a Location or null. With no LocationManager or no permission, it gives
     * null. A cached fix under two minutes old is returned at once. Otherwise one update is
     * requested, from GPS if enabled and else from network; after five seconds without one, the
     * older cached fix, possibly null, is returned.
     */
    private suspend fun getCurrentLocation(context: Context): Location? {
        return suspendCancellableCoroutine { continuation ->
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager == null) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            val hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val hasCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

            if (!hasFine && !hasCoarse) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            // Each lookup is wrapped on its own, so a SecurityException from one provider does not
            // lose the other provider's fix.
            val gpsLast = try { locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) } catch (e: SecurityException) { null }
            val networkLast = try { locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) } catch (e: SecurityException) { null }
            
            val lastKnown = when {
                // When both fixes exist, the newer one by time wins; for example, GPS at time 1000
                // and network at time 2000 picks network.
                gpsLast != null && networkLast != null -> if (gpsLast.time > networkLast.time) gpsLast else networkLast
                gpsLast != null -> gpsLast
                networkLast != null -> networkLast
                else -> null
            }

            // A last known fix younger than two minutes is used directly
            val recentTimeThreshold = 120000L
            // Example: a fix taken 90 000 ms ago is under 120 000 ms and is returned. A fix taken
            // 150 000 ms ago falls through to a fresh request but stays as the fallback.
            if (lastKnown != null && (System.currentTimeMillis() - lastKnown.time) < recentTimeThreshold) {
                continuation.resume(lastKnown)
                return@suspendCancellableCoroutine
            }

            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Updates are removed on the first callback. The isActive check stops a second
                    // resume after the timeout or a cancellation has already finished the
                    // coroutine.
                    locationManager.removeUpdates(this)
                    if (continuation.isActive) {
                        continuation.resume(location)
                    }
                }
            }

            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if (!isGpsEnabled && !isNetworkEnabled) {
                continuation.resume(lastKnown)
                return@suspendCancellableCoroutine
            }

            val provider = if (isGpsEnabled) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
            try {
                // A minimum time and distance of zero ask for the first fix as soon as possible.
                // Callbacks arrive on the main looper, the same thread as the timeout below, so
                // the two never run at once.
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            } catch (e: SecurityException) {
                continuation.resume(lastKnown)
                return@suspendCancellableCoroutine
            }

            // On cancellation the listener is removed. The posted timeout still fires later but
            // does nothing, because isActive is then false.
            continuation.invokeOnCancellation {
                locationManager.removeUpdates(listener)
            }

            // Falls back to the last known fix after 5 seconds without an update
            val handler = Handler(Looper.getMainLooper())
            // The isActive check prevents a second resume when the listener has already delivered
            // a fix.
            handler.postDelayed({
                if (continuation.isActive) {
                    locationManager.removeUpdates(listener)
                    continuation.resume(lastKnown)
                }
            }, 5000L)
        }
    }

    /**
     * Blocking geocoder call, run on IO by registerCustomer. Any exception or empty result falls
     * back to a string of the raw coordinates, so the caller always gets text.
     */
    internal fun getAddressFromCoordinates(context: Context, lat: Double, lng: Double): String {
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                val addressLines = mutableListOf<String>()
                // Joins every address line of the first match with commas. If maxAddressLineIndex
                // is -1, the range is empty and the result is an empty string.
                for (i in 0..address.maxAddressLineIndex) {
                    addressLines.add(address.getAddressLine(i))
                }
                addressLines.joinToString(", ")
            } else {
                "Latitude: $lat, Longitude: $lng"
            }
        } catch (e: Exception) {
            Log.e("TradeViewModel", "Geocoding failed", e)
            "Latitude: $lat, Longitude: $lng"
        }
    }
}
