/*
 * Declares the app's remote HTTP endpoints as Retrofit suspend functions, grouped by area: auth,
 * product requests, products, settings, customers, users, reports, logs, notifications and sync.
 * Each call returns a Retrofit Response, so the caller must check the HTTP status and the body
 * itself. Almost every payload is wrapped in BaseResponse; the customer upload alone returns
 * SyncResponse unwrapped. Paths have no leading slash, so Retrofit resolves them relative to the
 * base URL's path.
 */
package com.example.data.api

import com.example.data.db.CompanySettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ApiService {

    // --- Auth ---
    @POST("login.php")
    suspend fun login(@Body request: Map<String, String>): Response<BaseResponse<LoginData>>

    @POST("logout.php")
    suspend fun logout(): Response<BaseResponse<EmptyResponse>>

    /**
     * The request keys are free-form strings, so the field names the server expects are not
     * checked at compile time; the same holds for every Map body in this interface.
     */
    @POST("users/change_password.php")
    suspend fun changePassword(@Body request: Map<String, String>): Response<BaseResponse<EmptyResponse>>

    // --- Product Requests ---
    @POST("product_requests/create.php")
    suspend fun createProductRequest(@Body request: CreateProductRequest): Response<BaseResponse<CreateProductRequestResponse>>

    /**
     * Every filter defaults to null, and Retrofit leaves a null query parameter out of the URL, so
     * a call with no arguments asks for the unfiltered list.
     */
    @GET("product_requests/list.php")
    suspend fun getProductRequests(
        @Query("search") search: String? = null,
        @Query("status") status: String? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null
    ): Response<BaseResponse<List<ApiProductRequest>>>

    /**
     * Looks a request up by its invoice number string rather than by a numeric id.
     */
    @GET("product_requests/view.php")
    suspend fun viewProductRequest(@Query("invoice_no") invoiceNo: String): Response<BaseResponse<ApiProductRequest>>

    @POST("product_requests/record_supply.php")
    suspend fun recordSupply(@Body request: RecordSupplyRequest): Response<BaseResponse<RecordSupplyResponse>>

    // --- Products ---
    @GET("products/list.php")
    suspend fun getProducts(): Response<BaseResponse<List<ApiProduct>>>

    /**
     * Create returns the new product as ApiProduct, but update returns an EmptyResponse payload,
     * so a caller that needs fresh data after an update must fetch it again.
     */
    @POST("products/create.php")
    suspend fun createProduct(@Body request: Map<String, String>): Response<BaseResponse<ApiProduct>>

    @POST("products/update.php")
    suspend fun updateProduct(@Body request: Map<String, String>): Response<BaseResponse<EmptyResponse>>

    /**
     * Delete sends its id inside a JSON body of String to Int, as do the user delete and
     * notification mark-read calls, rather than as a query parameter.
     */
    @POST("products/delete.php")
    suspend fun deleteProduct(@Body body: Map<String, Int>): Response<BaseResponse<EmptyResponse>>

    // --- Settings ---
    @GET("settings/view.php")
    suspend fun getCompanySettings(): Response<BaseResponse<CompanySettings>>

    /**
     * Uses the same path as the multipart call below, but sends the whole CompanySettings object
     * as JSON and cannot carry a logo file.
     */
    @POST("settings/update.php")
    suspend fun updateCompanySettingsJson(@Body request: CompanySettings): Response<BaseResponse<EmptyResponse>>

    /**
     * JvmSuppressWildcards keeps the map's value type as RequestBody, which Retrofit needs in
     * order to accept the PartMap. Retrofit omits a null company_logo part, so the settings can be
     * updated without sending a new logo.
     */
    @Multipart
    @POST("settings/update.php")
    suspend fun updateCompanySettingsMultipart(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part company_logo: MultipartBody.Part? = null
    ): Response<BaseResponse<EmptyResponse>>

    // --- Customers ---
    @GET("customers/list.php")
    suspend fun getCustomers(
        @Query("search") search: String,
        @Query("state_id") stateId: Int?,
        @Query("lga_id") lgaId: Int?,
        @Query("ward_id") wardId: Int?,
        @Query("customer_type") customerType: String? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null,
        @Query("sort_by") sortBy: String? = null,
        @Query("sort_order") sortOrder: String? = null
    ): Response<BaseResponse<List<ApiCustomer>>>

    @GET("customers/view.php")
    suspend fun viewCustomer(@Query("id") id: Int): Response<BaseResponse<ApiCustomer>>

    /**
     * Posts an ApiSyncCustomer and receives an ApiCustomer, the same type that the list and view
     * calls return.
     */
    @POST("customers/create.php")
    suspend fun createCustomer(@Body customer: ApiSyncCustomer): Response<BaseResponse<ApiCustomer>>

    @POST("customers/update.php")
    suspend fun updateCustomer(@Body request: Map<String, String>): Response<BaseResponse<EmptyResponse>>

    // --- Users ---
    @GET("users/list.php")
    suspend fun getUsers(): Response<BaseResponse<List<ApiUser>>>

    @GET("users/profile.php")
    suspend fun getUserProfile(): Response<BaseResponse<ApiUser>>

    @POST("users/create.php")
    suspend fun createUser(@Body user: Map<String, String>): Response<BaseResponse<ApiUser>>

    @POST("users/update.php")
    suspend fun updateUser(@Body user: Map<String, String>): Response<BaseResponse<ApiUser>>

    @POST("users/delete.php")
    suspend fun deleteUser(@Body body: Map<String, Int>): Response<BaseResponse<EmptyResponse>>

    // --- Reports & Others ---
    @GET("reports/agents.php")
    suspend fun getAgentReport(): Response<BaseResponse<List<AgentReportItem>>>

    @GET("reports/customers.php")
    suspend fun getCustomerReport(): Response<BaseResponse<List<CustomerReportItem>>>

    @GET("reports/dashboard.php")
    suspend fun getDashboardReport(): Response<BaseResponse<DashboardReport>>

    @GET("logs/activity.php")
    suspend fun getActivityLogs(): Response<BaseResponse<List<ApiActivityLog>>>

    /**
     * Sync logs are decoded into ApiActivityLog, the same type used for activity logs.
     */
    @GET("logs/sync_logs.php")
    suspend fun getSyncLogs(): Response<BaseResponse<List<ApiActivityLog>>>

    @GET("notifications/list.php")
    suspend fun getNotifications(): Response<BaseResponse<List<ApiNotification>>>

    @POST("notifications/create.php")
    suspend fun createNotification(@Body request: Map<String, String>): Response<BaseResponse<ApiNotification>>

    @POST("notifications/mark_read.php")
    suspend fun markNotificationRead(@Body body: Map<String, Int>): Response<BaseResponse<EmptyResponse>>

    // --- Sync & Master Data ---
    @POST("sync/upload_customers.php")
    suspend fun uploadCustomers(@Body request: SyncCustomerRequest): Response<SyncResponse>

    /**
     * Takes no parameters, so each call downloads the whole MasterData set.
     */
    @GET("sync/download_master_data.php")
    suspend fun downloadMasterData(): Response<BaseResponse<MasterData>>
}
