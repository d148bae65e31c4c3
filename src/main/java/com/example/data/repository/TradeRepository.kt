/*
 * SKELETON (signatures only, bodies to be written for issue 5): the single source of data for the
 * view model and the background sync.
 */
package com.example.data.repository

import android.content.Context
import android.net.Uri
import com.example.data.api.AgentReportItem
import com.example.data.api.ApiActivityLog
import com.example.data.api.ApiCustomer
import com.example.data.api.ApiNotification
import com.example.data.api.ApiProduct
import com.example.data.api.ApiProductRequest
import com.example.data.api.ApiUser
import com.example.data.api.CreateProductRequestResponse
import com.example.data.api.CustomerReportItem
import com.example.data.api.DashboardReport
import com.example.data.api.LoginData
import com.example.data.api.RecordSupplyItem
import com.example.data.api.RecordSupplyResponse
import com.example.data.api.SyncResponseData
import com.example.data.db.CompanySettings
import com.example.data.db.LocalCustomer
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
import kotlinx.coroutines.flow.Flow

class TradeRepository(context: Context) {
    fun getPref(): AppPrefs = TODO()

    val localUser: Flow<LocalUser?> get() = TODO()
    val states: Flow<List<LocalState>> get() = TODO()
    val roles: Flow<List<LocalRole>> get() = TODO()
    val localProducts: Flow<List<LocalProduct>> get() = TODO()
    val localCustomers: Flow<List<LocalCustomer>> get() = TODO()
    val localNotifications: Flow<List<LocalNotification>> get() = TODO()
    val syncLogs: Flow<List<SyncLog>> get() = TODO()
    val localProductRequests: Flow<List<LocalProductRequest>> get() = TODO()
    val requestCompanySettings: Flow<CompanySettings?> get() = TODO()

    fun getLgasByState(stateId: Int): Flow<List<LocalLga>> = TODO()
    fun getWardsByLga(lgaId: Int): Flow<List<LocalWard>> = TODO()
    fun getRequestItems(localRequestId: Int): Flow<List<LocalProductRequestItem>> = TODO()

    suspend fun login(phone: String, pass: String): Result<LoginData> = TODO()
    suspend fun logout(): Result<Unit> = TODO()
    suspend fun changePassword(oldPass: String, newPass: String, confirmPass: String): Result<Unit> = TODO()
    suspend fun downloadAndCacheMasterData(): Result<Unit> = TODO()

    suspend fun registerCustomerLocally(
        fullname: String, phone: String, address: String, businessName: String, businessType: String, customerType: String,
        stateId: Int, lgaId: Int, wardId: Int, productInterests: List<Int>, imageUri: Uri?,
        latitude: Double?, longitude: Double?, locationString: String?
    ): Result<String> = TODO()
    suspend fun syncPendingCustomers(): Result<SyncResponseData?> = TODO()
    suspend fun getCustomersList(
        search: String?, stateId: Int?, lgaId: Int?, wardId: Int?, customerType: String?,
        dateFrom: String?, dateTo: String?, sortBy: String?, sortOrder: String?
    ): Result<List<ApiCustomer>> = TODO()
    suspend fun viewCustomerDetails(customerId: Int, localId: String?): Result<ApiCustomer> = TODO()
    suspend fun updateCustomerDetails(
        customerId: Int, localId: String?, fullname: String, phone: String, address: String,
        businessName: String, businessType: String, customerType: String
    ): Result<Unit> = TODO()
    suspend fun searchLocalCustomerByPhone(phone: String): LocalCustomer? = TODO()

    suspend fun getDashboardStats(): Result<DashboardReport> = TODO()
    suspend fun getCustomerReportsRemote(): Result<List<CustomerReportItem>> = TODO()
    suspend fun getAgentReportsRemote(): Result<List<AgentReportItem>> = TODO()
    suspend fun getActivityLogs(): Result<List<ApiActivityLog>> = TODO()

    suspend fun getRemoteUsers(): Result<List<ApiUser>> = TODO()
    suspend fun createRemoteUser(payload: Map<String, String>): Result<ApiUser> = TODO()

    suspend fun getRemoteProducts(): Result<List<ApiProduct>> = TODO()
    suspend fun createProduct(name: String, type: String, status: String, unitPrice: Double): Result<ApiProduct> = TODO()
    suspend fun updateProduct(id: Int, name: String, type: String, status: String, unitPrice: Double): Result<Unit> = TODO()
    suspend fun deleteProduct(id: Int): Result<Unit> = TODO()

    suspend fun loadNotificationsRemote(): Result<List<ApiNotification>> = TODO()
    suspend fun markNotificationAsRead(id: Int): Result<Unit> = TODO()
    suspend fun deleteReadNotifications(): Result<Unit> = TODO()
    suspend fun sendNotification(title: String, message: String, targetType: String, targetId: Int?): Result<ApiNotification> = TODO()

    suspend fun syncPendingProductRequests(): Result<Int> = TODO()
    suspend fun getProductRequestsList(search: String?, status: String?, dateFrom: String?, dateTo: String?): Result<List<ApiProductRequest>> = TODO()
    suspend fun getFilteredRequestHistory(
        searchInvoiceNo: String?, status: String?, productId: Int?, stateId: Int?, lgaId: Int?,
        agentName: String?, dateFrom: String?, dateTo: String?
    ): List<LocalProductRequest> = TODO()
    suspend fun getRequestItemsSync(localRequestId: Int): List<LocalProductRequestItem> = TODO()
    suspend fun getProductRequestDetails(invoiceNo: String): Result<ApiProductRequest> = TODO()
    suspend fun createProductRequest(customer: LocalCustomer, selectedProducts: List<Pair<LocalProduct, Int>>): Result<CreateProductRequestResponse> = TODO()
    suspend fun recordProductSupply(invoiceNo: String, items: List<RecordSupplyItem>): Result<RecordSupplyResponse> = TODO()

    suspend fun fetchAndCacheCompanySettings(): Result<CompanySettings> = TODO()
    suspend fun saveCompanySettings(settings: CompanySettings, logoUri: Uri?): Result<CompanySettings> = TODO()

    suspend fun compressImageAndToBase64(uri: Uri): String? = TODO()
}
