/*
 * Runs TradeDao's queries against the app's own database under Robolectric, with TestDatabase
 * clearing the database singleton after each test so every test starts empty. The tests cover
 * reference data sorted and filtered by parent, customer lookups and sync-state updates, product
 * requests with generated ids and their items, notifications marked read and deleted, company and
 * app settings, and sync logs. Each test wraps its suspending calls in runBlocking and reads Flow
 * queries with first(), which takes their current value.
 */
package com.example.data.db

import com.example.TestDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TradeDaoTest {
    @get:Rule val db = TestDatabase()

    /**
     * localId is also appended to created_at, so each built customer has its own creation time.
     */
    private fun customer(localId: String, phone: String) = LocalCustomer(
        local_id = localId, device_id = "dev", fullname = "Ada Bello", phone = phone, address = "1 Zoo Rd",
        business_name = "Ada Stores", business_type = "shop", customer_type = "retail", state_id = 1, lga_id = 2,
        ward_id = 3, product_interests = "5,6", picture = null, sync_status = "pending", created_at = "2026-01-0$localId",
        latitude = 12.0, location = "Kano"
    )

    /**
     * id is left unset so the insert generates it; the tests compare against copy(id = ...).
     */
    private fun request(invoice: String) = LocalProductRequest(
        invoice_no = invoice, customer_id = 9, customer_name = "Ada Bello", customer_phone = "0801",
        customer_address = "1 Zoo Rd", business_name = "Ada Stores", business_type = "shop", customer_type = "retail",
        state_id = 1, lga_id = 2, ward_id = 3, requested_by = "agent", request_status = "pending",
        total_requested_quantity = 3, total_supplied_quantity = 0, requested_total_amount = 30.0,
        supplied_total_amount = 0.0, sync_status = "pending", created_at = "2026-01-01 10:00"
    )

    @Test
    fun referenceDataIsListedByStateAndLga() = runBlocking {
        val dao = db.dao
        // States, LGAs and wards are inserted out of name order, so the asserts below prove that
        // the query sorts them.
        dao.insertStates(listOf(LocalState(2, "Lagos"), LocalState(1, "Kano")))
        dao.insertLgas(listOf(LocalLga(10, 1, "Nassarawa"), LocalLga(11, 1, "Fagge"), LocalLga(20, 2, "Ikeja")))
        dao.insertWards(listOf(LocalWard(100, 11, "Sabon Gari"), LocalWard(101, 10, "Gwagwarwa")))

        // States come back sorted by name, not by id or insertion order.
        assertEquals(listOf("Kano", "Lagos"), dao.getAllStates().first().map { it.name })
        // Only state 1's LGAs are returned, by name; the LGA of state 2 is left out.
        assertEquals(listOf(LocalLga(11, 1, "Fagge"), LocalLga(10, 1, "Nassarawa")), dao.getLgasByState(1).first())
        assertEquals(listOf(LocalWard(100, 11, "Sabon Gari")), dao.getWardsByLga(11).first())
    }

    @Test
    fun customerIsFoundAndItsSyncStateIsWritten() = runBlocking {
        val dao = db.dao
        val pending = customer("1", "0801")
        dao.insertCustomer(pending)
        // The second customer is stored as already synced, so only the first one counts as
        // unsynced.
        dao.insertCustomer(customer("2", "0802").copy(sync_status = "synced"))

        assertEquals(pending, dao.getCustomerByPhone("0801"))
        assertEquals(pending, dao.getCustomerByLocalId("1"))
        assertEquals(listOf(pending), dao.getUnsyncedCustomers())

        // The arguments are positional. The expected copy below shows which field each one lands
        // in, so reordered parameters show up as a mismatch.
        dao.updateCustomerSyncState("1", "synced", 1, "2026-01-02", 99L, null, 42, "pic.jpg", "2026-01-02 10:00")
        assertEquals(
            pending.copy(sync_status = "synced", retry_count = 1, last_attempt_day = "2026-01-02", last_attempt_time = 99L,
                server_customer_id = 42, picture = "pic.jpg", synced_at = "2026-01-02 10:00"),
            dao.getCustomerByLocalId("1")
        )
        // Once its status is synced, the first customer leaves the unsynced list, which is now
        // empty.
        assertEquals(emptyList<LocalCustomer>(), dao.getUnsyncedCustomers())
    }

    @Test
    fun productRequestsGetTheirOwnIdsItemsAndSupply() = runBlocking {
        val dao = db.dao
        // The insert returns the new row id as a Long; it is narrowed to Int to serve as
        // local_request_id.
        val first = dao.insertProductRequest(request("INV-1")).toInt()
        val second = dao.insertProductRequest(request("INV-2")).toInt()
        assertNotEquals(first, second)
        // Generated ids are distinct and never 0.
        assertNotEquals(0, first)

        val item = LocalProductRequestItem(local_request_id = first, product_id = 5, product_name = "Seed",
            requested_quantity = 3, supplied_quantity = 0, requested_unit_price = 10.0, supplied_unit_price = 0.0,
            requested_amount = 30.0, supplied_amount = 0.0)
        // The second item is a copy that differs only in product_id and product_name.
        dao.insertProductRequestItems(listOf(item, item.copy(product_id = 6, product_name = "Hoe")))
        // Items come back in insertion order and only for their own request; the second request
        // has none.
        assertEquals(listOf("Seed", "Hoe"), dao.getRequestItemsByRequestIdSync(first).map { it.product_name })
        assertEquals(emptyList<LocalProductRequestItem>(), dao.getRequestItemsByRequestIdSync(second))

        // The update is keyed by invoice number, not by id.
        dao.updateProductRequestSupplyStatus("INV-1", "supplied", 3, 30.0)
        // Only the three supply fields change; every other field keeps its inserted value.
        assertEquals(request("INV-1").copy(id = first, request_status = "supplied", total_supplied_quantity = 3,
            supplied_total_amount = 30.0), dao.getProductRequestByInvoice("INV-1"))
        // INV-1 is still returned after its request_status became supplied, so this query does not
        // filter on request_status. The result is compared as a set because its order is not
        // fixed.
        assertEquals(setOf(first, second), dao.getPendingProductRequests().map { it.id }.toSet())
    }

    @Test
    fun readNotificationsAreMarkedAndDeleted() = runBlocking {
        val dao = db.dao
        // is_read is not passed, so both notifications start unread.
        dao.insertNotifications(listOf(LocalNotification(1, "Hi", "Welcome", "all", null, created_at = "a"),
            LocalNotification(2, "Stock", "New seed", "user", 7, created_at = "b")))
        dao.markNotificationAsRead(1)
        // Notification 2 comes first and the marked notification 1 second, so only the second
        // listed entry is true.
        assertEquals(listOf(false, true), dao.getAllNotifications().first().map { it.is_read })

        dao.deleteReadNotifications()
        // Only the unread notification remains, compared field by field.
        assertEquals(listOf(LocalNotification(2, "Stock", "New seed", "user", 7, false, "b")), dao.getAllNotifications().first())
    }

    @Test
    fun companySettingsAndAnAppSettingReadBack() = runBlocking {
        val dao = db.dao
        val settings = CompanySettings(company_name = "Trade Co", company_phone = "0800", invoice_footer_note = "Thanks",
            show_logo = 0, updated_at = "2026-01-01")
        dao.insertCompanySettings(settings)
        dao.insertSetting(AppSetting("last_sync", "2026-01-01 09:00"))

        // The one-shot read and the Flow read return the same row as was inserted.
        assertEquals(settings, dao.getCompanySettingsSync())
        assertEquals(settings, dao.getCompanySettingsFlow().first())
        // App settings are looked up by key and return the stored string.
        assertEquals("2026-01-01 09:00", dao.getSettingValue("last_sync"))
    }

    @Test
    fun syncLogsComeNewestFirst() = runBlocking {
        val dao = db.dao
        dao.insertSyncLog(SyncLog(record_id = "1", record_type = "customer", attempt_number = 1, retry_count = 0,
            response_message = null, status_change = "pending->failed", timestamp = "2026-01-01 10:00"))
        dao.insertSyncLog(SyncLog(record_id = "1", record_type = "customer", attempt_number = 2, retry_count = 1,
            response_message = "ok", status_change = "failed->synced", timestamp = "2026-01-01 11:00"))

        // Inserted oldest first, the logs come back with attempt 2, the later timestamp, ahead of
        // attempt 1.
        assertEquals(listOf(2, 1), dao.getAllSyncLogs().first().map { it.attempt_number })
    }
}
