/*
 * Test fixture shared by the tests that run against the stand-in server: before each test it does
 * the host's part that Robolectric leaves out (androidx.startup's provider, so WorkManager starts),
 * starts a fresh TradeServer and points AppPrefs.baseUrl at it; after the test it stops the server
 * and resets the app's database (TestDatabase), whose DAO is dao. signInAsAdmin signs in with the
 * seeded account; goOnline gives the device a network with internet access (Robolectric's default is
 * offline); deadUrl is the address of a stand-in that has stopped, where nothing answers.
 */
package com.example

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import com.example.data.pref.AppPrefs
import com.example.data.repository.TradeRepository
import com.example.stubs.TradeServer
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

class StandInServerRule : ExternalResource() {
    lateinit var server: TradeServer
    private val db = TestDatabase()
    val dao get() = db.dao

    override fun apply(base: Statement, description: Description): Statement =
        db.apply(super.apply(base, description), description)

    override fun before() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The default view-model factory keeps the first application it saw in a static field, while
        // each test has its own: an activity's TradeViewModel would read an earlier test's files.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        server = TradeServer().start()
        AppPrefs(RuntimeEnvironment.getApplication()).baseUrl = server.baseUrl
    }

    override fun after() {
        server.stop()
    }

    fun signInAsAdmin() {
        runBlocking { TradeRepository(RuntimeEnvironment.getApplication()).login("08010000001", "admin123").getOrThrow() }
    }

    fun deadUrl() = TradeServer().start().apply { stop() }.baseUrl

    fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }
}
