/*
 * The background sync job: SyncWorker.doWork uploads the pending customers and succeeds, and asks
 * for a retry when the server can't be reached. The worker is built directly with plain
 * WorkerParameters (no work-testing on the class path).
 */
package com.example.data.sync

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.example.StandInServerRule
import com.example.data.pref.AppPrefs
import com.example.data.repository.TradeRepository
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every test starts from one customer saved locally while signed in. The device is never put
 * online, and each test calls doWork itself rather than letting WorkManager schedule it.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    @get:Rule
    val stand = StandInServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefs(app)

    /**
     * WorkManagerImpl.getInstance works here because StandInServerRule sets up androidx.startup's
     * provider before each test. The parameters carry a random id, empty input, no tags, run
     * attempt 0 and generation 0. The progress and foreground updaters throw, so a worker that
     * reports progress or asks for the foreground fails the test.
     */
    private fun doWork(): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(app)
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, workManager.configuration.executor,
            Dispatchers.Default, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            { _, _, _ -> error("No progress") }, { _, _, _ -> error("No foreground") }
        )
        // doWork is called directly inside runBlocking, skipping WorkManager's constraints and
        // scheduling.
        return runBlocking { SyncWorker(app, params).doWork() }
    }

    @Before
    fun registerACustomer() {
        stand.signInAsAdmin()
        runBlocking {
            // getOrThrow makes setup fail at once if the local save fails.
            TradeRepository(app).registerCustomerLocally(
                "Ada Obi", "08030000009", "2 Market Road", "Ada Stores", "shop", "retailer", 2, 4, 7, listOf(2), null, null, null, null
            ).getOrThrow()
        }
    }

    @Test
    fun doWorkUploadsThePendingCustomersAndSucceeds() {
        // Success must come with the stored customer marked synced.
        assertEquals(ListenableWorker.Result.success(), doWork())
        val customer = runBlocking { stand.dao.getCustomerByPhone("08030000009")!! }
        assertEquals("synced", customer.sync_status)
        // server_customer_id is filled by the upload; fetching the server's copy by it proves the
        // record reached the server.
        assertEquals("Ada Obi", runBlocking { TradeRepository(app).viewCustomerDetails(customer.server_customer_id!!, null) }.getOrThrow().fullname)
    }

    @Test
    fun doWorkRetriesWhenTheServerCantBeReached() {
        // Nothing listens at deadUrl, so the upload cannot connect. The worker answers retry and
        // the customer stays pending for a later run.
        prefs.baseUrl = stand.deadUrl()
        assertEquals(ListenableWorker.Result.retry(), doWork())
        assertEquals("pending", runBlocking { stand.dao.getCustomerByPhone("08030000009")!!.sync_status })
    }
}
