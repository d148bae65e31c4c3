package com.example

import androidx.test.core.app.ApplicationProvider
import com.example.data.db.AppDatabase
import com.example.data.db.TradeDao
import org.junit.rules.ExternalResource

/**
 * The app keeps one database per process, while Robolectric gives every test a fresh application
 * and files. This rule hands a test the app's own DAO and afterwards clears AppDatabase.INSTANCE,
 * so the next test opens its own. The old one is left open: a view model of the finished test may
 * still be reading it, and a read cut off by close() fails on the main looper after the test, where
 * the next compose test reports it (UncaughtExceptionsBeforeTest).
 */
class TestDatabase : ExternalResource() {
    val dao: TradeDao
        get() = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).tradeDao()

    override fun after() {
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
