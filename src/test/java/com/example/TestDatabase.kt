package com.example

import androidx.test.core.app.ApplicationProvider
import com.example.data.db.AppDatabase
import com.example.data.db.TradeDao
import org.junit.rules.ExternalResource

/**
 * The app keeps one database per process, while Robolectric gives every test a fresh application
 * and files. This rule hands a test the app's own DAO and afterwards closes that database and
 * clears AppDatabase.INSTANCE, so the next test opens its own.
 */
class TestDatabase : ExternalResource() {
    val dao: TradeDao
        get() = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).tradeDao()

    override fun after() {
        val instance = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        instance.set(null, null)
    }
}
