/*
 * Test fixture shared by the tests that run against the stand-in server: before each test it does
 * the host's part that Robolectric leaves out (androidx.startup's provider, so WorkManager starts),
 * starts a fresh TradeServer and points AppPrefs.baseUrl at it; after the test it stops the server
 * and resets the app's database (TestDatabase). signInAsAdmin signs in with the seeded account.
 */
package com.example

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

class StandInServerRule : ExternalResource() {
    lateinit var server: TradeServer

    override fun apply(base: Statement, description: Description): Statement =
        TestDatabase().apply(super.apply(base, description), description)

    override fun before() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        server = TradeServer().start()
        AppPrefs(RuntimeEnvironment.getApplication()).baseUrl = server.baseUrl
    }

    override fun after() {
        server.stop()
    }

    fun signInAsAdmin() {
        runBlocking { TradeRepository(RuntimeEnvironment.getApplication()).login("08010000001", "admin123").getOrThrow() }
    }
}
