/*
 * The view model's jobs end to end, through TradeRepository, Room and the stand-in server started
 * in-process: sign-in, offline customer registration and its upload, the customer list, product
 * requests and supply, notifications and company settings.
 */
package com.example.ui.viewmodel

import android.net.Uri
import android.os.Looper
import com.example.StandInServerRule
import com.example.data.api.CreateProductRequestResponse
import com.example.data.api.RecordSupplyItem
import com.example.data.db.CompanySettings
import com.example.data.db.LocalCustomer
import com.example.data.pref.AppPrefs
import com.example.data.repository.TradeRepository
import java.io.File
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * No compose rule is used here. Each test drives a TradeViewModel and reads its effects through
 * prefs, the rule's DAO and new TradeRepository instances.
 */
@RunWith(RobolectricTestRunner::class)
class TradeViewModelTest {
    @get:Rule
    val stand = StandInServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefs(app)
    /**
     * dao is read through the rule on every access, and each use of repository builds a new
     * TradeRepository.
     */
    private val dao get() = stand.dao
    private val repository get() = TradeRepository(app)

    /** Runs the main looper until value() answers non-null (the view model works on the main thread). */
    private fun <T> await(value: () -> T?): T {
        // Polls for up to 15 seconds. Each round drains the main looper so posted view-model work
        // runs, returns the first non-null value and otherwise sleeps 20 ms. Past the deadline,
        // check throws an IllegalStateException with "Timed out".
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }

    /** A customer registered and uploaded, as its local row holds it afterwards. */
    private fun customerOnServer(name: String, phone: String): LocalCustomer = runBlocking {
        // The customer is saved locally, then uploaded with syncPendingCustomers. getOrThrow makes
        // a failed upload fail the test, so the row read back has been through the upload.
        repository.registerCustomerLocally(name, phone, "2 Market Road", "$name Stores", "shop", "retailer", 1, 1, 1, listOf(1), null, null, null, null)
        repository.syncPendingCustomers().getOrThrow()
        dao.getCustomerByPhone(phone)!!
    }

    @Test
    fun signInStoresTheSessionAndCachesMasterDataAndAWrongPasswordShowsTheServersMessage() {
        val vm = TradeViewModel(app)
        vm.performLogin("08010000001", "wrong") {}
        // takeIf keeps the value null until loginStatus reads "error", and await waits for exactly
        // that.
        await { vm.loginStatus.value.takeIf { it == "error" } }
        assertEquals("Wrong phone number or password", vm.uiError.value)

        var signedIn = false
        vm.performLogin("08010000001", "admin123") { signedIn = true }
        // signedIn.takeIf { it } stays null while signedIn is false, so await returns only after
        // the success callback has run.
        await { signedIn.takeIf { it } }
        assertEquals("System Administrator", prefs.fullname)
        runBlocking {
            // The token saved in prefs must match the one on the cached local user row.
            assertEquals(prefs.token!!, dao.getLocalUserSync()!!.token)
            // Master data is cached at sign-in. The server's seed gives 3 states, 7 LGAs, 14
            // wards, 5 products and 5 roles.
            assertEquals(listOf("Kano", "Lagos", "Rivers"), dao.getAllStatesSync().map { it.name })
            assertEquals(7, dao.getAllLgasSync().size)
            assertEquals(14, dao.getAllWardsSync().size)
            assertEquals(5, dao.getAllProductsSync().size)
            assertEquals(5, dao.getAllRolesSync().size)
        }
    }

    @Test
    fun aCustomerRegisteredWhileTheServerIsUnreachableStaysPendingThenASyncUploadsIt() {
        stand.signInAsAdmin()
        // The session stays valid, but the address points to a server that is gone, so the upload
        // below fails.
        prefs.baseUrl = stand.deadUrl()
        // The device is online (Robolectric's default is offline), so the upload is tried at once and fails.
        stand.goOnline()
        val vm = TradeViewModel(app)
        var saved: Pair<Boolean, String>? = null
        vm.registerCustomer("Ada Obi", "08030000001", "2 Market Road", "Ada Stores", "shop", "retailer", 1, 1, 2, listOf(1, 3), null) { ok, message -> saved = ok to message }
        // The upload failed, yet the callback still reports success, with the offline message.
        assertEquals(true to "Saved offline! Image will sync in background.", await { saved })
        val local = runBlocking { dao.getCustomerByPhone("08030000001")!! }
        assertEquals("pending", local.sync_status)
        // The interests list 1, 3 is stored on the local row as the text "1,3".
        assertEquals("1,3", local.product_interests)

        // Not on the server yet (id 0): the details come from the local row.
        vm.loadCustomerDetails(0, local.local_id)
        assertEquals("Ada Stores", await { vm.selectedCustomer.value }.business_name)

        // Pointing back at the live server lets triggerManualSync upload the customer, and
        // lastSyncTime changing from "Never" shows that the sync ran.
        prefs.baseUrl = stand.server.baseUrl
        vm.triggerManualSync()
        await { prefs.lastSyncTime.takeIf { it != "Never" } }
        val synced = runBlocking { dao.getCustomerByLocalId(local.local_id)!! }
        assertEquals("synced", synced.sync_status)
        // The interests make the round trip: the server's copy gives back 1 and 3 as a list.
        assertEquals(listOf(1, 3), runBlocking { repository.viewCustomerDetails(synced.server_customer_id!!, null) }.getOrThrow().product_interests)
        val log = runBlocking { dao.getAllSyncLogs().first() }.first()
        // The first sync log entry names the local row and the pending -> synced change.
        assertEquals(local.local_id to "pending -> synced", log.record_id to log.status_change)
    }

    @Test
    fun theCustomerListSortsByTheChosenColumnAndAnEditReachesServerAndLocalRow() {
        stand.signInAsAdmin()
        val bello = customerOnServer("Bello", "08030000002")
        customerOnServer("Chika", "08030000003")
        val vm = TradeViewModel(app)
        vm.loadCustomersList(sortBy = "fullname", sortOrder = "desc")
        // Sorting by fullname in descending order puts Chika before Bello. The size check keeps
        // await waiting until both are loaded.
        assertEquals(listOf("Chika", "Bello"), await { vm.customerList.value.takeIf { it.size == 2 } }.map { it.fullname })

        var updated: Boolean? = null
        // The update carries both the server id and the local id, and the next two assertions
        // check the server copy and the local row in turn.
        vm.updateCustomer(bello.server_customer_id!!, bello.local_id, "Bello Musa", "08030000002", "9 New Road", "Musa Foods", "kiosk", "wholesaler") { updated = it }
        assertTrue(await { updated })
        assertEquals("Musa Foods", runBlocking { repository.viewCustomerDetails(bello.server_customer_id!!, null) }.getOrThrow().business_name)
        assertEquals("Bello Musa", runBlocking { dao.getCustomerByLocalId(bello.local_id)!!.fullname })
    }

    @Test
    fun aProductRequestIsCreatedThenSupplyIsRecordedAndTheLocalFiguresFollow() {
        stand.signInAsAdmin()
        val customer = customerOnServer("Ada", "08030000004")
        // Product 1 is taken from the cached master data, the same records the view model offers.
        val rice = runBlocking { dao.getAllProductsSync().first { it.id == 1 } }
        val vm = TradeViewModel(app)
        var created: Result<CreateProductRequestResponse>? = null
        vm.createProductRequest(customer, listOf(rice to 2)) { created = it }
        val invoice = await { created }.getOrThrow().invoice_no
        val local = runBlocking { dao.getProductRequestByServerInvoice(invoice)!! }
        assertEquals("synced", local.sync_status)
        // Two units total 144000.0, which works out to 72000.0 a unit.
        assertEquals(144000.0, local.requested_total_amount, 0.0)

        // Supply is recorded per request line, so the line's id is read from the server's details
        // of the invoice.
        val item = runBlocking { repository.getProductRequestDetails(invoice) }.getOrThrow().items!!.single()
        var supplied: Result<*>? = null
        // Supplying 1 of the 2 units for 70000.0 should leave the request partially_supplied, with
        // the supplied figures copied onto the local request and its line.
        vm.recordProductSupply(invoice, listOf(RecordSupplyItem(item.id, 1, 70000.0))) { supplied = it }
        assertTrue(await { supplied }.isSuccess)
        val after = runBlocking { dao.getProductRequestById(local.id)!! }
        assertEquals("partially_supplied", after.request_status)
        assertEquals(1, after.total_supplied_quantity)
        assertEquals(70000.0, after.supplied_total_amount, 0.0)
        val line = runBlocking { dao.getRequestItemsByRequestIdSync(local.id) }.single()
        assertEquals(1, line.supplied_quantity)
        assertEquals(70000.0, line.supplied_amount, 0.0)
    }

    @Test
    fun aRequestThatCantBeSentStaysPendingAndGoesWithTheNextSync() {
        stand.signInAsAdmin()
        val customer = customerOnServer("Ada", "08030000005")
        val oil = runBlocking { dao.getAllProductsSync().first { it.id == 2 } }
        // The customer is already on the server. Only the request send is made to fail, by
        // pointing prefs at an address that is gone.
        prefs.baseUrl = stand.deadUrl()
        val vm = TradeViewModel(app)
        var created: Result<CreateProductRequestResponse>? = null
        vm.createProductRequest(customer, listOf(oil to 3)) { created = it }
        // The failure reaches the callback as a failed Result whose message starts with "Cannot
        // reach the server".
        assertTrue(await { created }.exceptionOrNull()!!.message!!.startsWith("Cannot reach the server"))
        val pending = runBlocking { dao.getAllProductRequestsSync() }.single()
        assertEquals("pending", pending.sync_status)
        // The row is kept as pending, and the one failed send counts as one retry.
        assertEquals(1, pending.retry_count)

        prefs.baseUrl = stand.server.baseUrl
        var sent: Int? = null
        vm.syncPendingProductRequests { sent = it }
        // The callback reports how many pending requests were sent, here the single one.
        assertEquals(1, await { sent })
        val synced = runBlocking { dao.getProductRequestById(pending.id)!! }
        assertEquals("synced", synced.sync_status)
        // The server's copy holds the 3 units that were asked for.
        assertEquals(3, runBlocking { repository.getProductRequestDetails(synced.server_invoice_no!!) }.getOrThrow().total_requested_quantity)
        // The two filtered history queries pin which argument combinations include the synced row
        // and which return nothing.
        assertEquals(listOf(synced), runBlocking { repository.getFilteredRequestHistory(null, "pending", 2, 1, null, null, null, null) })
        assertEquals(emptyList<Any>(), runBlocking { repository.getFilteredRequestHistory(null, null, 1, null, null, null, null, null) })
    }

    @Test
    fun notificationsLoadAndOneIsMarkedRead() {
        stand.signInAsAdmin()
        // The notification is sent to "all" through the repository, so the view model sees it only
        // by loading it from the server.
        runBlocking { repository.sendNotification("Price change", "Rice is cheaper this week", "all", null).getOrThrow() }
        val vm = TradeViewModel(app)
        vm.loadNotifications()
        // singleOrNull stays null until exactly one notification is cached, which is what await
        // waits for.
        val note = await { runBlocking { dao.getAllNotifications().first() }.singleOrNull() }
        assertEquals("Price change", note.title)
        assertEquals(false, note.is_read)

        vm.markNotificationRead(note.id)
        await { runBlocking { dao.getAllNotifications().first() }.single().takeIf { it.is_read } }
        // Locally is_read is a Boolean, but the server's reply gives 1, so both forms of the flag
        // are checked.
        assertEquals(1, runBlocking { repository.loadNotificationsRemote() }.getOrThrow().single().is_read)
    }

    @Test
    fun companySettingsSavedWithALogoReadBack() {
        stand.signInAsAdmin()
        val logo = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        // The bytes are written to a cache file so that the view model reads the logo through a
        // file Uri.
        val file = File(app.cacheDir, "logo.png").apply { writeBytes(logo) }
        val vm = TradeViewModel(app)
        var saved: Result<CompanySettings>? = null
        vm.saveCompanySettings(CompanySettings(company_name = "Kano Traders", company_tin = "TIN-42", show_logo = 0), Uri.fromFile(file)) { saved = it }
        val settings = await { saved }.getOrThrow()
        assertEquals("Kano Traders", settings.company_name)
        assertEquals(0, settings.show_logo)
        // The logo comes back as a data URL. The regex leaves the image subtype open, but the
        // base64 part must encode exactly the bytes written.
        assertTrue(settings.company_logo!!.matches(Regex("data:image/[a-z]+;base64," + Regex.escape(Base64.getEncoder().encodeToString(logo)))))
        // The settings returned to the callback must equal what the DAO now caches.
        assertEquals(settings, runBlocking { dao.getCompanySettingsSync() })
        // A fresh fetch from the server still carries a logo.
        assertNotNull(runBlocking { repository.fetchAndCacheCompanySettings() }.getOrThrow().company_logo)
    }
}
