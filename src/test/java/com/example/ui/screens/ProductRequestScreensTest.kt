/*
 * The product request screens against the stand-in server: a request made for a customer found by
 * phone lands on its details; a partial supply recorded there shows in the figures and status, and
 * the receipt is written as an image with the company's settings; the request history finds a
 * request by status and product and shows its items.
 */
package com.example.ui.screens

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.data.api.CreateProductRequestResponse
import com.example.data.api.RecordSupplyItem
import com.example.data.db.LocalCustomer
import com.example.data.repository.TradeRepository
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.TradeViewModel
import com.example.util.DocumentExporter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes the receipt image contain real drawn pixels, which the pixel checks
 * read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductRequestScreensTest : StandInScreenTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use builds a new TradeRepository for the current application.
     */
    private val repository get() = TradeRepository(app)
    /**
     * Set only by syncedCustomer, which each test must call before using vm.
     */
    private lateinit var vm: TradeViewModel

    /** Runs the main looper, where the view model works, until value() answers non-null. */
    private fun <T> await(value: () -> T?): T {
        var result: T? = null
        waitUntil { value()?.also { result = it } != null }
        return result!!
    }

    /** Signs in, goes online and registers a customer through the view model, which uploads it at once. */
    private fun syncedCustomer(phone: String): LocalCustomer {
        server.signInAsAdmin()
        server.goOnline()
        vm = TradeViewModel(app)
        var message: String? = null
        vm.registerCustomer("Ada Obi", phone, "2 Market Road", "Ada Stores", "shop", "retailer", 1, 1, 1, listOf(1), null) { _, text -> message = text }
        assertEquals("Customer registered and synchronized successfully!", await { message })
        var customer: LocalCustomer? = null
        vm.searchLocalCustomerByPhone(phone) { customer = it }
        return await { customer }
    }

    /** Creates a request through the view model from (product id, quantity) pairs; returns the server's invoice number. */
    private fun request(customer: LocalCustomer, vararg picks: Pair<Int, Int>): String {
        // Products come from the local table, which must already be filled by sign-in. first
        // throws if a picked id is missing.
        val products = runBlocking { server.dao.getAllProductsSync() }
        var created: Result<CreateProductRequestResponse>? = null
        vm.createProductRequest(customer, picks.map { (id, quantity) -> products.first { it.id == id } to quantity }) { created = it }
        // await waits for the callback's Result; getOrThrow fails the test if creation failed.
        return await { created }.getOrThrow().invoice_no
    }

    @Test
    fun aRequestForACustomerFoundByPhoneWithTwoProductsOpensItsDetailsWithTheTotal() {
        syncedCustomer("08030000011")
        // invoice is compose state: once the create screen reports an invoice, the content
        // switches to that request's details screen.
        var invoice by mutableStateOf<String?>(null)
        compose.setContent {
            MyApplicationTheme {
                invoice?.let { ProductRequestDetailsScreen(vm, it) {} } ?: CreateProductRequestScreen(vm, {}, { invoice = it })
            }
        }
        // An unknown phone is searched first to check the not-found message.
        compose.onNodeWithText("Customer phone").performTextInput("08099999999")
        compose.onNodeWithText("Find").performClick()
        waitForText("No customer found with this phone number")

        compose.onNodeWithText("Customer phone").performTextReplacement("08030000011")
        compose.onNodeWithText("Find").performClick()
        waitForText("Ada Stores")
        // The products come by name: Detergent 1kg at 2,750.50, then NPK Fertilizer 50kg at 38,000.
        await { compose.onAllNodesWithText("Qty").fetchSemanticsNodes().takeIf { it.size > 2 } }
        compose.onAllNodesWithText("Qty")[0].performTextInput("2")
        compose.onAllNodesWithText("Qty")[1].performTextInput("3")
        // 2 × 2,750.50 = 5,501.00 and 3 × 38,000 = 114,000, so the total is 119,501.00.
        compose.onNodeWithText("Total: ₦119,501.00").assertExists()
        compose.onNodeWithText("Submit Request").performScrollTo().performClick()

        // The details screen shows the same total, so submitting created the request and switched
        // screens.
        waitForText("Requested total: ₦119,501.00")
    }

    @Test
    fun aPartialSupplyShowsInTheFiguresAndStatusAndTheReceiptImageCarriesTheCompanySettings() {
        // Two units of product 1 and one of product 2 are requested.
        val invoice = request(syncedCustomer("08030000012"), 1 to 2, 2 to 1)
        compose.setContent { MyApplicationTheme { ProductRequestDetailsScreen(vm, invoice) {} } }
        await { compose.onAllNodesWithText("Supplied qty").fetchSemanticsNodes().takeIf { it.size == 2 } }
        // Supplying 1 of the 2 units in the first row makes the request partially supplied.
        compose.onAllNodesWithText("Supplied qty")[0].performTextReplacement("1")
        compose.onNodeWithText("Record Supply").performScrollTo().performClick()
        waitForText("partially supplied")
        // The first row's price is 72,000.00, so 1 × 72,000.00 gives both the line amount and the
        // supplied total.
        compose.onNodeWithText("Supplied: 1 x ₦72,000.00 = ₦72,000.00").assertExists()
        compose.onNodeWithText("Supplied total: ₦72,000.00").assertExists()

        // Waits until company settings have loaded, so the receipt is drawn with them.
        await { vm.companySettingsState.value }
        compose.onNodeWithText("Receipt").performScrollTo().performClick()
        compose.onNodeWithText("Image").performScrollTo().performClick()
        compose.onNodeWithText("Share").performScrollTo().performClick()
        // Share starts a chooser; nextStartedActivity stays null until it has been started.
        val chooser = await { shadowOf(app).nextStartedActivity }
        // The chooser wraps the share intent, whose stream Uri names the written file.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("Receipt_$invoice.jpg", shared.lastPathSegment)
        val written = File(app.cacheDir, "Receipt_$invoice.jpg").readBytes()
        val image = BitmapFactory.decodeByteArray(written, 0, written.size)
        // Top stripe of the page, drawn in the document's primary colour.
        assertNotEquals(Color.WHITE, image.getPixel(600, 10))
        // The Ref Invoice line under the date shows: the grey bill-to box starts below it.
        assertTrue((710..910).any { x -> (342..356).any { y -> Color.red(image.getPixel(x, y)) < 128 } })

        // getOrThrow fails the test if the settings cannot be fetched from the server.
        val settings = runBlocking { repository.fetchAndCacheCompanySettings() }.getOrThrow()
        assertEquals("Example Trading Ltd", settings.company_name)
        val request = runBlocking { repository.getProductRequestDetails(invoice) }.getOrThrow()
        // Regenerating from the server's request details and the fetched settings gives a
        // byte-identical file, so the shared image depends only on those inputs.
        assertArrayEquals(DocumentExporter.generateImageFile(app, request, settings, false)!!.readBytes(), written)
    }

    @Test
    fun theHistoryFilteredByStatusAndProductFindsTheRequestAndShowsItsItems() {
        // Three requests are made: product 1 × 2, product 2 × 4, and product 2 × 5.
        val customer = syncedCustomer("08030000013")
        request(customer, 1 to 2)
        val supplied = request(customer, 2 to 4)
        val wanted = request(customer, 2 to 5)
        val item = runBlocking { repository.getProductRequestDetails(supplied) }.getOrThrow().items!!.single()
        var recorded: Result<*>? = null
        // One unit of the second request's only item is supplied at 11,500.00.
        vm.recordProductSupply(supplied, listOf(RecordSupplyItem(item.id, 1, 11500.0))) { recorded = it }
        await { recorded }.getOrThrow()

        compose.setContent { MyApplicationTheme { RequestHistoryScreen(vm) {} } }
        compose.onNodeWithText("Status: All").performClick()
        // More than one node may read pending, so the last one is clicked.
        compose.onAllNodesWithText("pending").onLast().performClick()
        compose.onNodeWithText("Product: All").performClick()
        compose.onNodeWithText("Vegetable Oil 5L").performClick()
        val list = compose.onNode(hasScrollToNodeAction())
        // The filter button lies inside the scrollable list, so the list is scrolled to it before
        // clicking.
        list.performScrollToNode(hasText("Apply Filters"))
        compose.onNodeWithText("Apply Filters").performClick()
        // singleOrNull is null while the list is empty or holds several requests, so await waits
        // for exactly one. The first request is for the other product and the partly supplied one
        // no longer counts as pending, which leaves only the third.
        assertEquals(wanted, await { vm.requestHistoryList.value.singleOrNull() }.server_invoice_no)
        list.performScrollToNode(hasText(wanted))
        compose.onNodeWithText(wanted).performClick()
        // Scrolling fails if no node shows this text, so this checks the opened request lists 5 ×
        // 11,500.00.
        list.performScrollToNode(hasText("Requested: 5 x ₦11,500.00"))
    }
}
