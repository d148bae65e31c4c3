/*
 * The single source of data for the view model and the background sync: joins Room (the DAO),
 * AppPrefs (session and options) and the server API (Retrofit over OkHttp with Moshi). The API
 * client is built for the base URL that AppPrefs holds at the time of each call, and every call
 * sends the stored token as a Bearer header. Server calls answer a Result: a reply that isn't 2xx,
 * or whose status is false, fails with the server's message, and a call that can't reach the
 * server fails with a readable one. Customers and product requests are written locally first with
 * sync_status "pending" and marked "synced" (or "failed") when the server has answered.
 */
package com.example.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import android.util.Log
import com.example.data.api.AgentReportItem
import com.example.data.api.ApiActivityLog
import com.example.data.api.ApiCustomer
import com.example.data.api.ApiNotification
import com.example.data.api.ApiProduct
import com.example.data.api.ApiProductRequest
import com.example.data.api.ApiService
import com.example.data.api.ApiSyncCustomer
import com.example.data.api.ApiUser
import com.example.data.api.BaseResponse
import com.example.data.api.CreateProductRequest
import com.example.data.api.CreateProductRequestItem
import com.example.data.api.CreateProductRequestResponse
import com.example.data.api.CustomerReportItem
import com.example.data.api.DashboardReport
import com.example.data.api.LoginData
import com.example.data.api.RecordSupplyItem
import com.example.data.api.RecordSupplyRequest
import com.example.data.api.RecordSupplyResponse
import com.example.data.api.SyncCustomerRequest
import com.example.data.api.SyncResponseData
import com.example.data.db.AppDatabase
import com.example.data.db.CompanySettings
import com.example.data.db.LocalCustomer
import com.example.data.db.LocalCustomerProductInterest
import com.example.data.db.LocalLga
import com.example.data.db.LocalNotification
import com.example.data.db.LocalProduct
import com.example.data.db.LocalProductRequest
import com.example.data.db.LocalProductRequestItem
import com.example.data.db.LocalRole
import com.example.data.db.LocalState
import com.example.data.db.LocalUser
import com.example.data.db.LocalWard
import com.example.data.db.SyncLog
import com.example.data.pref.AppPrefs
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Keeps one OkHttp client for the repository's lifetime and a Retrofit service cached against the
 * base URL it was built for. Each server call goes through the api getter, then attempt, then the
 * reply checks in call. Screens read Room flows that are passed straight through. Writes that must
 * survive being offline go to the DAO before any request is made. The sync methods then read the
 * pending rows back, send them, and write the server's ids, statuses, retry counts and messages
 * onto those same rows and into the sync log.
 */
class TradeRepository(context: Context) {
    /**
     * The application context is kept instead of the one passed in, so the repository does not
     * hold on to an Activity.
     */
    private val appContext = context.applicationContext
    private val dao = AppDatabase.getDatabase(appContext).tradeDao()
    private val prefs = AppPrefs(appContext)
    private val moshi = Moshi.Builder().build()
    /**
     * The token is read from prefs on every request rather than once. A token saved by login or
     * removed by logout therefore applies to the very next call, and with no token the request
     * goes out unchanged.
     */
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val token = prefs.token
        val request = chain.request()
        chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    /**
     * The base URL the cached service was built for, paired with that service; null until the
     * first call.
     */
    private var client: Pair<String, ApiService>? = null

    /** The API for the base URL stored now; rebuilt only when that URL has changed. */
    private val api: ApiService
        get() {
            // Read fresh each time, so a base URL changed in the settings takes effect on the next
            // call.
            val baseUrl = prefs.baseUrl
            // When the URL is the same as last time, the existing service is reused instead of
            // building a new Retrofit instance.
            client?.takeIf { it.first == baseUrl }?.let { return it.second }
            val service = Retrofit.Builder().baseUrl(baseUrl).client(http)
                .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ApiService::class.java)
            client = baseUrl to service
            return service
        }

    fun getPref(): AppPrefs = prefs

    /**
     * Each of these is a Room flow returned as is, so collectors see the rows that the syncs and
     * the master-data download write.
     */
    val localUser: Flow<LocalUser?> get() = dao.getLocalUser()
    val states: Flow<List<LocalState>> get() = dao.getAllStates()
    val roles: Flow<List<LocalRole>> get() = dao.getAllRoles()
    val localProducts: Flow<List<LocalProduct>> get() = dao.getAllProducts()
    val localCustomers: Flow<List<LocalCustomer>> get() = dao.getAllCustomers()
    val localNotifications: Flow<List<LocalNotification>> get() = dao.getAllNotifications()
    val syncLogs: Flow<List<SyncLog>> get() = dao.getAllSyncLogs()
    val localProductRequests: Flow<List<LocalProductRequest>> get() = dao.getAllProductRequests()
    val requestCompanySettings: Flow<CompanySettings?> get() = dao.getCompanySettingsFlow()

    fun getLgasByState(stateId: Int): Flow<List<LocalLga>> = dao.getLgasByState(stateId)
    fun getWardsByLga(lgaId: Int): Flow<List<LocalWard>> = dao.getWardsByLga(lgaId)
    fun getRequestItems(localRequestId: Int): Flow<List<LocalProductRequestItem>> = dao.getRequestItemsByRequestId(localRequestId)

    /** Runs block, turning any exception but a cancellation into a failed Result; no network gets a readable message. */
    private suspend fun <T> attempt(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine still cancels it, instead of being
        // reported as a failed Result.
        throw e
    } catch (e: IOException) {
        // An IOException means the request got no answer from the server; the Failure keeps the
        // original exception as its cause.
        Result.failure(Failure("Cannot reach the server (${e.message})", e))
    } catch (e: Exception) {
        // Anything else, including a Failure thrown inside block, is returned as it is, so its
        // message reaches the caller unchanged.
        Result.failure(e)
    }

    /** The server's message from a failed reply's BaseResponse body, else the HTTP status. */
    private fun errorMessage(response: Response<*>): String {
        // The data is read as Any because only the message is wanted from an error reply.
        val adapter = moshi.adapter<BaseResponse<Any>>(Types.newParameterizedType(BaseResponse::class.java, Any::class.java))
        // An error body that is missing, is not JSON or has another shape gives null instead of
        // throwing, so this method always has a message to return.
        val body = try { response.errorBody()?.string()?.let { adapter.fromJson(it) } } catch (e: Exception) { null }
        return body?.message ?: "Server error ${response.code()}"
    }

    /** One API call: the reply's data when it is 2xx with status true, else a failure with the server's message. */
    private suspend fun <T> call(request: suspend (ApiService) -> Response<BaseResponse<T>>): Result<T> = attempt {
        // The api getter runs inside attempt, so a failure to build the service also becomes a
        // failed Result.
        val response = request(api)
        val body = response.body()
        // The checks run in this order. A 401 fails with the error body's message. A 200 with
        // status false fails with the body's message. A 200 with status true but no data also
        // fails with the body's message.
        when {
            !response.isSuccessful -> throw Failure(errorMessage(response))
            body == null || !body.status -> throw Failure(body?.message ?: "Empty reply from the server")
            else -> body.data ?: throw Failure(body.message)
        }
    }

    /** A failure whose message is meant for the user: the server's own, or why the server could not be reached. */
    class Failure(message: String, cause: Throwable? = null) : Exception(message, cause)

    /**
     * Local time as yyyy-MM-dd HH:mm:ss. take(10) on this value gives the yyyy-MM-dd day, and
     * strings in this form sort in time order.
     */
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /**
     * The block in mapCatching runs only after a successful login. Any exception inside it, such
     * as a DAO error, turns the whole login into a failure.
     */
    suspend fun login(phone: String, pass: String): Result<LoginData> =
        call { it.login(mapOf("phone" to phone, "password" to pass)) }.mapCatching { data ->
            prefs.token = data.token
            // A reply without a user still keeps the token, but it leaves the stored profile and
            // the local user as they were.
            data.user?.let { user ->
                prefs.userId = user.id
                prefs.fullname = user.fullname
                prefs.phone = user.phone
                prefs.email = user.email
                prefs.role = user.role
                prefs.stateId = user.state_id
                prefs.lgaId = user.lga_id
                prefs.wardId = user.ward_id
                prefs.picture = user.picture
                // Cleared before the insert, so the table holds only the user who has just signed
                // in.
                dao.clearLocalUsers()
                dao.insertLocalUser(
                    LocalUser(user.id, user.fullname, user.phone, user.email, user.role, user.state_id, user.lga_id, user.ward_id, user.picture, data.token)
                )
            }
            // A failed master-data download is only logged. The login still succeeds, and the
            // lists cached before stay in place.
            downloadAndCacheMasterData().onFailure { Log.e("TradeRepository", "Master data not cached: ${it.message}") }
            data
        }

    suspend fun logout(): Result<Unit> {
        // The request goes out before the session is cleared, so it still carries the token. A
        // reply that isn't 2xx becomes a failure with the server's message.
        val result = attempt { logoutRequest(api) }.mapCatching { if (!it.isSuccessful) throw Failure(errorMessage(it)) }
        // The session and the local user are cleared whatever the server answered, so the user is
        // signed out locally even when offline. The server's result is returned afterwards.
        prefs.clear()
        dao.clearLocalUsers()
        return result
    }

    /**
     * map { } drops the reply data, leaving either success or the server's failure message.
     */
    suspend fun changePassword(oldPass: String, newPass: String, confirmPass: String): Result<Unit> =
        call { it.changePassword(mapOf("old_password" to oldPass, "new_password" to newPass, "confirm_password" to confirmPass)) }.map { }

    /**
     * The cache is rewritten only when the download succeeded; on failure the tables keep their
     * old rows.
     */
    suspend fun downloadAndCacheMasterData(): Result<Unit> = call { it.downloadMasterData() }.mapCatching { data ->
        dao.clearWards()
        dao.clearLgas()
        dao.clearStates()
        dao.clearProducts()
        dao.clearRoles()
        dao.insertStates(data.states.map { LocalState(it.id, it.displayName) })
        dao.insertLgas(data.lgas.map { LocalLga(it.id, it.state_id, it.displayName) })
        dao.insertWards(data.wards.map { LocalWard(it.id, it.lga_id, it.getDisplayName()) })
        dao.insertProducts(data.products.map { it.toLocal() })
        // A reply without roles empties the roles table instead of failing.
        dao.insertRoles(data.roles.orEmpty().map { LocalRole(it.id, it.displayName) })
    }

    /**
     * Built from ApiProduct's display getters, so the cached product holds whatever values those
     * getters return.
     */
    private fun ApiProduct.toLocal() =
        LocalProduct(getDisplayId(), getDisplayName(), getDisplayType(), getDisplayStatus(), getDisplayUnitPrice(), created_at)

    suspend fun registerCustomerLocally(
        fullname: String, phone: String, address: String, businessName: String, businessType: String, customerType: String,
        stateId: Int, lgaId: Int, wardId: Int, productInterests: List<Int>, imageUri: Uri?,
        latitude: Double?, longitude: Double?, locationString: String?
    ): Result<String> = attempt {
        // The random UUID is the customer's key until the server gives an id. The interest rows,
        // the sync request and the sync results are all matched by it.
        val localId = UUID.randomUUID().toString()
        // Falls back to the text unknown when the platform gives no device id.
        val deviceId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        // Saved with sync_status pending so that syncPendingCustomers picks it up. Interests are
        // joined with commas, so [3, 7] is stored as 3,7. A picture that cannot be read leaves
        // picture null, and the customer is still saved.
        dao.insertCustomer(
            LocalCustomer(
                local_id = localId, device_id = deviceId, fullname = fullname, phone = phone, address = address,
                business_name = businessName, business_type = businessType, customer_type = customerType,
                state_id = stateId, lga_id = lgaId, ward_id = wardId, product_interests = productInterests.joinToString(","),
                picture = imageUri?.let { compressImageAndToBase64(it) }, sync_status = "pending", created_at = now(),
                latitude = latitude, longitude = longitude, location = locationString
            )
        )
        // The same interests are also written as one row per product id under the local id.
        dao.insertProductInterests(productInterests.map { LocalCustomerProductInterest(localId, it) })
        localId
    }

    /**
     * Reverses the comma join. 3,7 gives [3, 7], an empty string gives an empty list, and parts
     * that are not numbers are dropped.
     */
    private fun LocalCustomer.interestIds() = product_interests.split(",").mapNotNull { it.trim().toIntOrNull() }

    suspend fun syncPendingCustomers(): Result<SyncResponseData?> {
        // A DAO error is returned as a failure before anything is sent.
        val pending = try { dao.getUnsyncedCustomers() } catch (e: Exception) { return Result.failure(e) }
        // When nothing is pending, the result is success with null data; no request is made and
        // lastSyncTime is left unchanged.
        if (pending.isEmpty()) return Result.success(null)
        // All pending customers go out in one request, with their interests parsed back into ids.
        val request = SyncCustomerRequest(pending.map {
            ApiSyncCustomer(
                it.local_id, it.device_id, it.fullname, it.phone, it.address, it.business_name, it.business_type, it.customer_type,
                it.state_id, it.lga_id, it.ward_id, it.interestIds(), it.picture, it.latitude, it.longitude, it.location
            )
        })
        // Written out instead of using call because a reply without data still counts as success
        // here, with nothing to update and null returned.
        return attempt {
            val response = api.uploadCustomers(request)
            val body = response.body()
            if (!response.isSuccessful) throw Failure(errorMessage(response))
            if (body == null || body.status == false) throw Failure(body?.message ?: "Empty reply from the server")
            val time = now()
            // Each result is matched to a pending customer by local_id. Results for unknown ids
            // are skipped, and customers without a result keep their current status.
            for (item in body.data?.results.orEmpty()) {
                val customer = pending.find { it.local_id == item.local_id } ?: continue
                // For example, a pending customer with retry_count 2 that fails again is stored as
                // failed with retry count 3. Its log row records attempt 3, retry count 3 and the
                // status change pending -> failed.
                val newStatus = if (item.status) "synced" else "failed"
                val retries = if (item.status) customer.retry_count else customer.retry_count + 1
                if (item.status) {
                    // On success the server's customer id is stored, with the server's picture
                    // when it sends one and the local picture otherwise.
                    dao.updateCustomerSyncStatus(customer.local_id, newStatus, item.customer_id, item.picture ?: customer.picture, time)
                } else {
                    // On failure the existing server id, picture and synced time are kept. The day
                    // part of now, the epoch milliseconds and the server's message are stored with
                    // the new retry count.
                    dao.updateCustomerSyncState(
                        customer.local_id, newStatus, retries, time.take(10), System.currentTimeMillis(), item.message,
                        customer.server_customer_id, customer.picture, customer.synced_at
                    )
                }
                // One log row is written per result, whether it succeeded or not.
                dao.insertSyncLog(
                    SyncLog(
                        record_id = customer.local_id, record_type = "customer", attempt_number = customer.retry_count + 1,
                        retry_count = retries, response_message = item.message,
                        status_change = "${customer.sync_status} -> $newStatus", timestamp = time
                    )
                )
            }
            // Set only when the server answered, after all the results have been written.
            prefs.lastSyncTime = time
            body.data
        }
    }

    /**
     * A null search is sent as an empty string; the other filters are passed on as given, nulls
     * included.
     */
    suspend fun getCustomersList(
        search: String?, stateId: Int?, lgaId: Int?, wardId: Int?, customerType: String?,
        dateFrom: String?, dateTo: String?, sortBy: String?, sortOrder: String?
    ): Result<List<ApiCustomer>> =
        call { it.getCustomers(search.orEmpty(), stateId, lgaId, wardId, customerType, dateFrom, dateTo, sortBy, sortOrder) }.map { list ->
            val desc = sortOrder.equals("desc", ignoreCase = true)
            // The list is sorted again on the device. sortBy is matched in any case, desc in any
            // case reverses the order, and a null or different sortOrder means ascending. A null
            // or unknown sortBy keeps the server's order.
            val comparator = when (sortBy?.lowercase()) {
                "fullname" -> if (desc) CustomerFullnameDescComparator() else CustomerFullnameAscComparator()
                "phone" -> if (desc) CustomerPhoneDescComparator() else CustomerPhoneAscComparator()
                "business_name" -> if (desc) CustomerBusinessNameDescComparator() else CustomerBusinessNameAscComparator()
                "customer_type" -> if (desc) CustomerTypeDescComparator() else CustomerTypeAscComparator()
                "state_name" -> if (desc) CustomerStateNameDescComparator() else CustomerStateNameAscComparator()
                "lga_name" -> if (desc) CustomerLgaNameDescComparator() else CustomerLgaNameAscComparator()
                "ward_name" -> if (desc) CustomerWardNameDescComparator() else CustomerWardNameAscComparator()
                "created_at" -> if (desc) CustomerCreatedAtDescComparator() else CustomerCreatedAtAscComparator()
                else -> null
            }
            // sortedWith is stable, so customers that compare as equal keep the server's relative
            // order.
            if (comparator == null) list else list.sortedWith(comparator)
        }

    /** customerId 0: not on the server yet, so the local row (by localId) answers. */
    suspend fun viewCustomerDetails(customerId: Int, localId: String?): Result<ApiCustomer> {
        // A customer with a server id is always read from the server, even when a local row
        // exists.
        if (customerId != 0) return call { it.viewCustomer(customerId) }
        return attempt {
            // A null localId and a missing row both fail with Customer not found.
            val c = localId?.let { dao.getCustomerByLocalId(it) } ?: throw Failure("Customer not found")
            // Built from the local row. The id stays 0 until the customer is synced, and the
            // state, LGA, ward and agent names are left null here.
            ApiCustomer(
                id = c.server_customer_id ?: 0, local_id = c.local_id, fullname = c.fullname, phone = c.phone, address = c.address,
                business_name = c.business_name, business_type = c.business_type, customer_type = c.customer_type,
                state_id = c.state_id, lga_id = c.lga_id, ward_id = c.ward_id, product_interests = c.interestIds(),
                picture = c.picture, created_at = c.created_at, synced_at = c.synced_at,
                latitude = c.latitude, longitude = c.longitude, location = c.location
            )
        }
    }

    /** Updates the server copy when there is one (customerId != 0) and the local row when there is one. */
    suspend fun updateCustomerDetails(
        customerId: Int, localId: String?, fullname: String, phone: String, address: String,
        businessName: String, businessType: String, customerType: String
    ): Result<Unit> = attempt {
        // The server is updated first. getOrThrow rethrows its failure inside attempt, so a failed
        // server update leaves the local row untouched.
        if (customerId != 0) {
            call {
                it.updateCustomer(
                    mapOf(
                        "id" to customerId.toString(), "fullname" to fullname, "phone" to phone, "address" to address,
                        "business_name" to businessName, "business_type" to businessType, "customer_type" to customerType
                    )
                )
            }.getOrThrow()
        }
        val local = localId?.let { dao.getCustomerByLocalId(it) }
        // Only a customer known to neither side fails. A customer on the server without a local
        // row succeeds after the server update.
        if (local == null && customerId == 0) throw Failure("Customer not found")
        local?.let {
            // The whole row is copied with only the edited fields changed, so its sync status, ids
            // and picture are kept.
            dao.insertCustomer(
                it.copy(fullname = fullname, phone = phone, address = address, business_name = businessName, business_type = businessType, customer_type = customerType)
            )
        }
    }

    /**
     * Answers null when no local customer has this phone. Unlike the Result methods, a DAO error
     * is thrown to the caller.
     */
    suspend fun searchLocalCustomerByPhone(phone: String): LocalCustomer? = dao.getCustomerByPhone(phone)

    /**
     * These report methods return the reply data through call and cache nothing.
     */
    suspend fun getDashboardStats(): Result<DashboardReport> = call { it.getDashboardReport() }
    suspend fun getCustomerReportsRemote(): Result<List<CustomerReportItem>> = call { it.getCustomerReport() }
    suspend fun getAgentReportsRemote(): Result<List<AgentReportItem>> = call { it.getAgentReport() }
    suspend fun getActivityLogs(): Result<List<ApiActivityLog>> = call { it.getActivityLogs() }

    suspend fun getRemoteUsers(): Result<List<ApiUser>> = call { it.getUsers() }
    suspend fun createRemoteUser(payload: Map<String, String>): Result<ApiUser> = call { it.createUser(payload) }

    /**
     * On success the product cache is replaced by the server's list; on failure the cache is left
     * as it was.
     */
    suspend fun getRemoteProducts(): Result<List<ApiProduct>> = call { it.getProducts() }.mapCatching { list ->
        dao.clearProducts()
        dao.insertProducts(list.map { it.toLocal() })
        list
    }

    /**
     * unit_price is sent as the text of the Double, so 1500 goes as 1500.0.
     */
    suspend fun createProduct(name: String, type: String, status: String, unitPrice: Double): Result<ApiProduct> =
        call { it.createProduct(mapOf("name" to name, "type" to type, "status" to status, "unit_price" to unitPrice.toString())) }

    suspend fun updateProduct(id: Int, name: String, type: String, status: String, unitPrice: Double): Result<Unit> =
        call {
            it.updateProduct(mapOf("id" to id.toString(), "name" to name, "type" to type, "status" to status, "unit_price" to unitPrice.toString()))
        }.map { }

    /**
     * Here the id is sent as a number, while updateProduct sends it as text.
     */
    suspend fun deleteProduct(id: Int): Result<Unit> = call { it.deleteProduct(mapOf("id" to id)) }.map { }

    suspend fun loadNotificationsRemote(): Result<List<ApiNotification>> = call { it.getNotifications() }.mapCatching { list ->
        val sorted = list.sortedWith(NotificationIdDescendingComparator())
        dao.insertNotifications(sorted.map {
            // A missing target type is stored as all, is_read 1 becomes true, and a missing
            // created_at becomes an empty string.
            LocalNotification(it.id, it.title, it.message, it.target_type ?: "all", it.target_id, it.is_read == 1, it.created_at.orEmpty())
        })
        sorted
    }

    /**
     * The local row is marked only after the server has accepted the change, so when offline the
     * notification stays unread.
     */
    suspend fun markNotificationAsRead(id: Int): Result<Unit> =
        call { it.markNotificationRead(mapOf("id" to id)) }.mapCatching { dao.markNotificationAsRead(id) }

    /** There is no server call for this: read notifications leave the local cache only. */
    suspend fun deleteReadNotifications(): Result<Unit> = attempt { dao.deleteReadNotifications() }

    suspend fun sendNotification(title: String, message: String, targetType: String, targetId: Int?): Result<ApiNotification> {
        val body = mutableMapOf("title" to title, "message" to message, "target_type" to targetType)
        // target_id is added, as text, only when one is given.
        targetId?.let { body["target_id"] = it.toString() }
        return call { it.createNotification(body) }
    }

    /** Sends one local request with its customer's server id; synced with the server's id and invoice, else left pending. */
    private suspend fun sendProductRequest(request: LocalProductRequest): Result<CreateProductRequestResponse> {
        // A request saved with customer_id 0 was made before its customer was synced. The server
        // id is therefore looked up again by phone, since it may have arrived in the meantime.
        val customerId = request.customer_id.takeIf { it != 0 } ?: dao.getCustomerByPhone(request.customer_phone)?.server_customer_id
        // With no server id yet, the request fails without any network call and stays pending.
        val result = if (customerId == null) {
            Result.failure(Failure("Saved offline: the customer is not on the server yet"))
        } else {
            // The items are read from the DAO by the request's local id.
            val items = dao.getRequestItemsByRequestIdSync(request.id).map { CreateProductRequestItem(it.product_id, it.requested_quantity) }
            call { it.createProductRequest(CreateProductRequest(customerId, items)) }
        }
        val time = now()
        // Success stores the server's request id and invoice number with the status synced.
        result.onSuccess {
            dao.updateProductRequestSyncStatus(request.id, it.request_id, it.invoice_no, "synced", time)
        }.onFailure {
            // Any failure keeps sync_status pending, so the next syncPendingProductRequests sends
            // the request again. It also raises the retry count by one and stores the failure's
            // message.
            dao.updateProductRequestSyncState(
                request.id, "pending", request.retry_count + 1, time.take(10), System.currentTimeMillis(), it.message,
                request.server_request_id, request.server_invoice_no, request.synced_at
            )
        }
        return result
    }

    suspend fun syncPendingProductRequests(): Result<Int> {
        val pending = try { dao.getPendingProductRequests() } catch (e: Exception) { return Result.failure(e) }
        // Requests are sent one after another, and each request's row is updated whatever happens
        // to the others.
        val results = pending.map { sendProductRequest(it) }
        val sent = results.count { it.isSuccess }
        // Fails only when there was something to send and none of it went, returning the first
        // failure. For example, 3 pending with 1 sent gives success(1), and nothing pending gives
        // success(0).
        return if (sent == 0 && results.isNotEmpty()) Result.failure(results.first().exceptionOrNull()!!) else Result.success(sent)
    }

    suspend fun getProductRequestsList(search: String?, status: String?, dateFrom: String?, dateTo: String?): Result<List<ApiProductRequest>> =
        call { it.getProductRequests(search, status, dateFrom, dateTo) }

    /** The local requests that match every filter given (blank or null filters match all); dates compare on created_at's day. */
    suspend fun getFilteredRequestHistory(
        searchInvoiceNo: String?, status: String?, productId: Int?, stateId: Int?, lgaId: Int?,
        agentName: String?, dateFrom: String?, dateTo: String?
    ): List<LocalProductRequest> = dao.getAllProductRequestsSync().filter { r ->
        val day = r.created_at.take(10)
        (searchInvoiceNo.isNullOrBlank() || r.invoice_no.contains(searchInvoiceNo, true) || r.server_invoice_no?.contains(searchInvoiceNo, true) == true) &&
            (status.isNullOrBlank() || r.request_status.equals(status, true)) &&
            (stateId == null || r.state_id == stateId) &&
            (lgaId == null || r.lga_id == lgaId) &&
            (agentName.isNullOrBlank() || r.requested_by.contains(agentName, true)) &&
            (dateFrom.isNullOrBlank() || day >= dateFrom) &&
            (dateTo.isNullOrBlank() || day <= dateTo) &&
            (productId == null || dao.getRequestItemsByRequestIdSync(r.id).any { it.product_id == productId })
    }

    suspend fun getRequestItemsSync(localRequestId: Int): List<LocalProductRequestItem> = dao.getRequestItemsByRequestIdSync(localRequestId)

    suspend fun getProductRequestDetails(invoiceNo: String): Result<ApiProductRequest> = call { it.viewProductRequest(invoiceNo) }

    /** Saves the request and its items locally under a local invoice number, then sends it. */
    suspend fun createProductRequest(customer: LocalCustomer, selectedProducts: List<Pair<LocalProduct, Int>>): Result<CreateProductRequestResponse> {
        // Saving happens inside attempt, so a database error returns a failure and nothing is
        // sent.
        val saved = attempt {
            // The invoice is LOCAL- plus the epoch milliseconds until the server gives its own,
            // and customer_id is 0 when the customer has no server id yet. Totals come from the
            // chosen pairs: 2 of a 500.0 product and 3 of a 100.0 product give quantity 5 and
            // amount 1300.0.
            val request = LocalProductRequest(
                invoice_no = "LOCAL-${System.currentTimeMillis()}", customer_id = customer.server_customer_id ?: 0,
                customer_name = customer.fullname, customer_phone = customer.phone, customer_address = customer.address,
                business_name = customer.business_name, business_type = customer.business_type, customer_type = customer.customer_type,
                state_id = customer.state_id, lga_id = customer.lga_id, ward_id = customer.ward_id, requested_by = prefs.fullname,
                request_status = "pending", total_requested_quantity = selectedProducts.sumOf { it.second }, total_supplied_quantity = 0,
                requested_total_amount = selectedProducts.sumOf { it.first.unit_price * it.second }, supplied_total_amount = 0.0,
                sync_status = "pending", created_at = now()
            )
            // The new row id links the items to the request and is copied onto it below, so
            // sendProductRequest updates this same row.
            val id = dao.insertProductRequest(request).toInt()
            dao.insertProductRequestItems(selectedProducts.map { (product, qty) ->
                LocalProductRequestItem(
                    local_request_id = id, product_id = product.id, product_name = product.name, requested_quantity = qty,
                    supplied_quantity = 0, requested_unit_price = product.unit_price, supplied_unit_price = 0.0,
                    requested_amount = product.unit_price * qty, supplied_amount = 0.0
                )
            })
            request.copy(id = id)
        }
        // A failed send still leaves the request saved locally as pending, and the failure is
        // returned to the caller.
        return saved.fold({ sendProductRequest(it) }, { Result.failure(it) })
    }

    /** Sends the supply, then copies the server's supplied figures onto the local request and its items. */
    suspend fun recordProductSupply(invoiceNo: String, items: List<RecordSupplyItem>): Result<RecordSupplyResponse> =
        call { it.recordSupply(RecordSupplyRequest(invoiceNo, items)) }.mapCatching { response ->
            val local = dao.getProductRequestByServerInvoice(invoiceNo) ?: dao.getProductRequestByInvoice(invoiceNo) ?: return@mapCatching response
            // The request is read again for its supplied figures. If this read fails, the supply
            // is still reported as recorded and the local copy is left as it was.
            getProductRequestDetails(invoiceNo).onSuccess { server ->
                server.items.orEmpty().forEach { item ->
                    dao.updateRequestItemSupply(local.id, item.product_id, item.supplied_quantity ?: 0, item.supplied_unit_price ?: 0.0, item.supplied_amount ?: 0.0)
                }
                // Missing supplied figures are stored as 0, and the request row is found by its
                // local invoice number.
                dao.updateProductRequestSupplyStatus(local.invoice_no, server.request_status, server.total_supplied_quantity ?: 0, server.supplied_total_amount ?: 0.0)
            }
            response
        }

    /**
     * The id is set to 1, so every save writes the settings under the same row id.
     */
    suspend fun fetchAndCacheCompanySettings(): Result<CompanySettings> =
        call { it.getCompanySettings() }.mapCatching { it.copy(id = 1).also { settings -> dao.insertCompanySettings(settings) } }

    /** Sends every field that is set as a text part, and the logo file as the company_logo part when a Uri is given. */
    suspend fun saveCompanySettings(settings: CompanySettings, logoUri: Uri?): Result<CompanySettings> = attempt {
        // The booleans go as the text true or false.
        val fields = with(settings) {
            mapOf(
                "company_name" to company_name, "company_phone" to company_phone, "company_email" to company_email,
                "company_address" to company_address, "company_website" to company_website, "company_whatsapp" to company_whatsapp,
                "company_tagline" to company_tagline, "company_tin" to company_tin, "invoice_footer_note" to invoice_footer_note,
                "receipt_footer_note" to receipt_footer_note, "signature_name" to signature_name, "signature_title" to signature_title,
                "show_logo" to show_logo.toString(), "show_agent_name" to show_agent_name.toString(),
                "show_customer_location" to show_customer_location.toString()
            )
        }
        val text = "text/plain".toMediaType()
        // Unset fields are left out of the request instead of being sent empty.
        val parts = fields.filterValues { it != null }.mapValues { it.value!!.toRequestBody(text) }
        // The logo is read on the IO dispatcher before anything is sent. An unreadable Uri fails
        // the save with Cannot read the logo image, and no request is made.
        val logo = logoUri?.let { uri ->
            val bytes = withContext(Dispatchers.IO) { runCatching { appContext.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
                ?: throw Failure("Cannot read the logo image")
            // When the resolver cannot tell the type, image/jpeg is assumed; the part's file name
            // is logo.
            val type = (appContext.contentResolver.getType(uri) ?: "image/jpeg").toMediaType()
            MultipartBody.Part.createFormData("company_logo", "logo", bytes.toRequestBody(type))
        }
        // The reply data is not used; getOrThrow only turns a failed upload into a failed save.
        call { it.updateCompanySettingsMultipart(parts, logo) }.getOrThrow()
        // The saved settings are read back from the server. If that read fails, the submitted
        // settings are cached with id 1 and returned instead.
        fetchAndCacheCompanySettings().getOrElse { settings.copy(id = 1).also { saved -> dao.insertCompanySettings(saved) } }
    }

    /** Decodes the image at uri, compresses it as JPEG and answers it as Base64 without line breaks; null if it can't be read. */
    suspend fun compressImageAndToBase64(uri: Uri): String? = withContext(Dispatchers.IO) {
        try {
            // A Uri that cannot be opened, or an image that cannot be decoded, gives null.
            val bitmap = appContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return@withContext null
            val out = ByteArrayOutputStream()
            // Always written as JPEG at quality 80, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            // NO_WRAP keeps the Base64 text on a single line with no line breaks.
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e("TradeRepository", "Image not encoded", e)
            // Errors are logged and turned into null, so callers go on without a picture.
            null
        }
    }
}
