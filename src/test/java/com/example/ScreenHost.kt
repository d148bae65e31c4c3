package com.example

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * No manifest merger runs, so the plain ComponentActivity that compose tests host a screen in is
 * not in the app's manifest: this rule registers it with Robolectric's package manager first.
 * Use: val compose = createAndroidComposeRule<ComponentActivity>(), and
 * @get:Rule val rules: RuleChain = RuleChain.outerRule(ScreenHost()).around(compose)
 */
class ScreenHost : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}
