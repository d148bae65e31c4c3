/*
 * Room access to the app's local tables: location and role reference data, products, customers,
 * product requests and their items, notifications, the user, settings and sync bookkeeping. Flow
 * methods are observed streams that Room re-emits whenever a queried table changes, while the
 * suspend "Sync" twins read once. Offline records move through a sync_status column: the unsynced
 * queries return PENDING and SYNCING rows oldest first, and the update-state methods write each
 * outcome back by local key. Most inserts use REPLACE, so inserting a row whose key already exists
 * overwrites it instead of failing.
 */
package com.example.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Room checks every query string against the entity schemas at build time, so renaming an entity
 * column means changing the matching SQL here.
 */
@Dao
interface TradeDao {
    // States
    @Query("SELECT * FROM local_states ORDER BY name ASC")
    fun getAllStates(): Flow<List<LocalState>>

    /**
     * One-shot snapshot of the rows getAllStates streams; an empty table gives an empty list, not
     * null.
     */
    @Query("SELECT * FROM local_states ORDER BY name ASC")
    suspend fun getAllStatesSync(): List<LocalState>

    /**
     * REPLACE overwrites rows whose key collides, but rows missing from the new list stay unless
     * clearStates runs first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStates(states: List<LocalState>)

    @Query("DELETE FROM local_states")
    suspend fun clearStates()

    // LGAs
    @Query("SELECT * FROM local_lgas WHERE state_id = :stateId ORDER BY name ASC")
    fun getLgasByState(stateId: Int): Flow<List<LocalLga>>

    /**
     * Sorted by state_id then name, so each state's LGAs come out grouped and alphabetical within
     * the group.
     */
    @Query("SELECT * FROM local_lgas ORDER BY state_id ASC, name ASC")
    suspend fun getAllLgasSync(): List<LocalLga>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLgas(lgas: List<LocalLga>)

    @Query("DELETE FROM local_lgas")
    suspend fun clearLgas()

    // Wards
    @Query("SELECT * FROM local_wards WHERE lga_id = :lgaId ORDER BY name ASC")
    fun getWardsByLga(lgaId: Int): Flow<List<LocalWard>>

    /**
     * Same grouping as getAllLgasSync, here by lga_id.
     */
    @Query("SELECT * FROM local_wards ORDER BY lga_id ASC, name ASC")
    suspend fun getAllWardsSync(): List<LocalWard>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWards(wards: List<LocalWard>)

    @Query("DELETE FROM local_wards")
    suspend fun clearWards()

    // Customers
    @Query("SELECT * FROM local_customers ORDER BY created_at DESC")
    fun getAllCustomers(): Flow<List<LocalCustomer>>

    /**
     * Exact string match, so the caller must pass the same spelling the update methods store, such
     * as 'PENDING'.
     */
    @Query("SELECT * FROM local_customers WHERE sync_status = :status")
    suspend fun getCustomersBySyncStatus(status: String): List<LocalCustomer>

    /**
     * LIMIT 1 yields one row even if several customers share the phone; null means no match.
     */
    @Query("SELECT * FROM local_customers WHERE phone = :phone LIMIT 1")
    suspend fun getCustomerByPhone(phone: String): LocalCustomer?

    @Query("SELECT * FROM local_customers WHERE local_id = :localId LIMIT 1")
    suspend fun getCustomerByLocalId(localId: String): LocalCustomer?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomer(customer: LocalCustomer)

    /**
     * server_id, pictureUrl and synced_at are overwritten along with the status, and a null
     * serverId stores NULL; an unknown localId changes nothing.
     */
    @Query("UPDATE local_customers SET sync_status = :status, server_id = :serverId, pictureUrl = :pictureUrl, synced_at = :syncedAt WHERE local_id = :localId")
    suspend fun updateCustomerSyncStatus(localId: String, status: String, serverId: Int?, pictureUrl: String?, syncedAt: String?)

    /**
     * SYNCING is included, so a customer left mid-upload is returned again on the next pass;
     * ascending created_at sends the oldest first.
     */
    @Query("SELECT * FROM local_customers WHERE sync_status = 'PENDING' OR sync_status = 'SYNCING' ORDER BY created_at ASC")
    suspend fun getUnsyncedCustomers(): List<LocalCustomer>

    /**
     * Every listed column takes the argument's value, so callers must pass current values for
     * anything they do not mean to change; retryCount is stored as given, with no increment here.
     */
    @Query("UPDATE local_customers SET sync_status = :status, retry_count = :retryCount, last_attempt_day = :lastAttemptDay, last_attempt_time = :lastAttemptTime, error_message = :errorMessage, server_id = :serverId, pictureUrl = :pictureUrl, synced_at = :syncedAt WHERE local_id = :localId")
    suspend fun updateCustomerSyncState(
        localId: String,
        status: String,
        retryCount: Int,
        lastAttemptDay: String,
        lastAttemptTime: Long,
        errorMessage: String?,
        serverId: Int?,
        pictureUrl: String?,
        syncedAt: String?
    )

    @Query("DELETE FROM local_customers")
    suspend fun clearCustomers()

    // Roles
    @Query("SELECT * FROM local_roles ORDER BY id ASC")
    fun getAllRoles(): Flow<List<LocalRole>>

    /**
     * Ordered by id, unlike the name-sorted location lists.
     */
    @Query("SELECT * FROM local_roles ORDER BY id ASC")
    suspend fun getAllRolesSync(): List<LocalRole>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoles(roles: List<LocalRole>)

    @Query("DELETE FROM local_roles")
    suspend fun clearRoles()

    // Notifications
    @Query("SELECT * FROM local_notifications ORDER BY created_at DESC")
    fun getAllNotifications(): Flow<List<LocalNotification>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotifications(notifications: List<LocalNotification>)

    /**
     * Sets the flag that deleteReadNotifications later uses; an unknown id updates nothing.
     */
    @Query("UPDATE local_notifications SET is_read = 1 WHERE id = :id")
    suspend fun markNotificationAsRead(id: Int)

    /**
     * Removes only rows with is_read = 1, whether set by markNotificationAsRead or inserted that
     * way.
     */
    @Query("DELETE FROM local_notifications WHERE is_read = 1")
    suspend fun deleteReadNotifications()

    @Query("DELETE FROM local_notifications")
    suspend fun clearNotifications()

    // Local User
    @Query("SELECT * FROM local_user LIMIT 1")
    fun getLocalUser(): Flow<LocalUser?>

    /**
     * LIMIT 1 treats local_user as holding one user; null when none is stored.
     */
    @Query("SELECT * FROM local_user LIMIT 1")
    suspend fun getLocalUserSync(): LocalUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalUser(user: LocalUser)

    /**
     * Afterwards getLocalUserSync returns null and the getLocalUser stream emits null.
     */
    @Query("DELETE FROM local_user")
    suspend fun clearLocalUsers()

    // Sync Queue
    @Query("SELECT * FROM sync_queue ORDER BY updated_at DESC")
    fun getSyncQueue(): Flow<List<SyncQueueItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSyncQueueItem(item: SyncQueueItem)

    /**
     * Removes every queue row with that local_id, since local_id is not the primary key.
     */
    @Query("DELETE FROM sync_queue WHERE local_id = :localId")
    suspend fun deleteSyncQueueItemByLocalId(localId: String)

    // Sync Logs
    @Query("SELECT * FROM sync_logs ORDER BY timestamp DESC LIMIT 100")
    fun getAllSyncLogs(): Flow<List<SyncLog>>

    /**
     * getAllSyncLogs shows only the newest 100 rows by timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSyncLog(log: SyncLog)

    // App Settings
    @Query("SELECT value FROM app_settings WHERE `key` = :key")
    suspend fun getSettingValue(key: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSetting(setting: AppSetting)

    // Company Settings
    @Query("SELECT * FROM company_settings WHERE id = 1")
    suspend fun getCompanySettingsSync(): CompanySettings?

    @Query("SELECT * FROM company_settings WHERE id = 1")
    fun getCompanySettingsFlow(): Flow<CompanySettings?>

    /**
     * Both readers look only at id = 1, so settings saved under any other id are never read back.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCompanySettings(settings: CompanySettings)

    /**
     * Until settings are inserted again, getCompanySettingsSync returns null and the flow emits
     * null.
     */
    @Query("DELETE FROM company_settings")
    suspend fun clearCompanySettings()

    // Products
    @Query("SELECT * FROM local_products ORDER BY name ASC")
    fun getAllProducts(): Flow<List<LocalProduct>>

    @Query("SELECT * FROM local_products ORDER BY name ASC")
    suspend fun getAllProductsSync(): List<LocalProduct>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(products: List<LocalProduct>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(product: LocalProduct)

    /**
     * A missing id deletes nothing.
     */
    @Query("DELETE FROM local_products WHERE id = :id")
    suspend fun deleteProductById(id: Int)

    @Query("DELETE FROM local_products")
    suspend fun clearProducts()

    // Customer Product Interests
    @Query("SELECT * FROM local_customer_product_interests")
    fun getAllProductInterests(): Flow<List<LocalCustomerProductInterest>>

    /**
     * Does not remove a customer's earlier interests; call deleteProductInterestsByCustomer first
     * to replace the whole set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductInterests(interests: List<LocalCustomerProductInterest>)

    /**
     * Keyed by the customer's local id, not a server id.
     */
    @Query("DELETE FROM local_customer_product_interests WHERE customerLocalId = :customerLocalId")
    suspend fun deleteProductInterestsByCustomer(customerLocalId: String)

    // Product Requests
    @Query("SELECT * FROM local_product_request ORDER BY date DESC")
    fun getAllProductRequests(): Flow<List<LocalProductRequest>>

    @Query("SELECT * FROM local_product_request ORDER BY date DESC")
    suspend fun getAllProductRequestsSync(): List<LocalProductRequest>

    /**
     * Unsynced requests with a NULL server_id never match.
     */
    @Query("SELECT * FROM local_product_request WHERE server_id = :serverId LIMIT 1")
    suspend fun getProductRequestByServerId(serverId: Int): LocalProductRequest?

    @Query("SELECT * FROM local_product_request WHERE id = :id LIMIT 1")
    suspend fun getProductRequestById(id: Int): LocalProductRequest?

    @Query("UPDATE local_product_request SET status = :status, totalSuppliedQty = :totalSuppliedQty, suppliedTotalAmt = :suppliedTotalAmt WHERE requestInoviceNo = :invoiceNo")
    suspend fun updateProductRequestSupplyStatus(invoiceNo: String, status: String, totalSuppliedQty: Int, suppliedTotalAmt: Double)

    /**
     * Room returns the rowid of the inserted row, which for an integer primary key equals its id
     * and can serve as localRequestId for the items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductRequest(request: LocalProductRequest): Long

    /**
     * Matches requestInoviceNo, distinct from server_invoice_no used by
     * getProductRequestByServerInvoice.
     */
    @Query("SELECT * FROM local_product_request WHERE requestInoviceNo = :invoiceNo LIMIT 1")
    suspend fun getProductRequestByInvoice(invoiceNo: String): LocalProductRequest?

    @Query("SELECT * FROM local_product_request WHERE server_invoice_no = :serverInvoiceNo LIMIT 1")
    suspend fun getProductRequestByServerInvoice(serverInvoiceNo: String): LocalProductRequest?

    @Query("SELECT * FROM local_product_request WHERE sync_status = 'PENDING' OR sync_status = 'SYNCING' ORDER BY created_at ASC")
    suspend fun getPendingProductRequests(): List<LocalProductRequest>

    /**
     * Same filter and order as getPendingProductRequests: PENDING and SYNCING rows, oldest
     * created_at first.
     */
    @Query("SELECT * FROM local_product_request WHERE sync_status = 'PENDING' OR sync_status = 'SYNCING' ORDER BY created_at ASC")
    suspend fun getUnsyncedProductRequests(): List<LocalProductRequest>

    /**
     * Like updateCustomerSyncState, every listed column is overwritten, here keyed by the local
     * id.
     */
    @Query("UPDATE local_product_request SET sync_status = :status, retry_count = :retryCount, last_attempt_day = :lastAttemptDay, last_attempt_time = :lastAttemptTime, error_message = :errorMessage, server_id = :serverId, server_invoice_no = :serverInvoiceNo, synced_at = :syncedAt WHERE id = :id")
    suspend fun updateProductRequestSyncState(
        id: Int,
        status: String,
        retryCount: Int,
        lastAttemptDay: String,
        lastAttemptTime: Long,
        errorMessage: String?,
        serverId: Int?,
        serverInvoiceNo: String?,
        syncedAt: String?
    )

    /**
     * Room binds parameters by name, so argument order need not follow the SQL; retry and error
     * columns are left untouched.
     */
    @Query("UPDATE local_product_request SET sync_status = :syncStatus, server_id = :serverId, server_invoice_no = :serverInvoiceNo, synced_at = :syncedAt WHERE id = :id")
    suspend fun updateProductRequestSyncStatus(id: Int, serverId: Int, serverInvoiceNo: String, syncStatus: String, syncedAt: String)

    @Query("SELECT * FROM local_product_request_items WHERE localRequestId = :localRequestId")
    fun getRequestItemsByRequestId(localRequestId: Int): Flow<List<LocalProductRequestItem>>

    @Query("SELECT * FROM local_product_request_items WHERE localRequestId = :localRequestId")
    suspend fun getRequestItemsByRequestIdSync(localRequestId: Int): List<LocalProductRequestItem>

    /**
     * Earlier items stay; clear them with clearProductRequestItemsByRequest first when rewriting a
     * request's list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductRequestItems(items: List<LocalProductRequestItem>)

    @Query("DELETE FROM local_product_request_items WHERE localRequestId = :localRequestId")
    suspend fun clearProductRequestItemsByRequest(localRequestId: Int)

    /**
     * Matches request and product together; suppliedAmt is stored as passed, not computed from
     * quantity and price here.
     */
    @Query("UPDATE local_product_request_items SET suppliedQty = :suppliedQty, suppliedPrice = :suppliedPrice, suppliedAmt = :suppliedAmt WHERE localRequestId = :localRequestId AND productId = :productId")
    suspend fun updateRequestItemSupply(localRequestId: Int, productId: Int, suppliedQty: Int, suppliedPrice: Double, suppliedAmt: Double)

    @Query("DELETE FROM local_product_request")
    suspend fun clearProductRequests()
}
