/*
 * Stand-in for the device the app runs on, not part of the app: the README's start command runs
 * this class under Robolectric, the app's host here. It starts the server's stand-in (TradeServer)
 * on this machine and points the app's host setting at it, does the host's part that Robolectric
 * leaves out (androidx.startup's provider, which starts WorkManager), launches MainActivity as the
 * launcher would, and writes a picture of the first screen to target/start-screen.png.
 * Run: mvn -B -q clean test -Dtest=AppHost (see README.md).
 */
package com.example.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import com.example.MainActivity
import com.example.data.pref.AppPrefs
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val server = TradeServer().start()
        try {
            AppPrefs(RuntimeEnvironment.getApplication()).baseUrl = server.baseUrl
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            val view = activity.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start-screen.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("The app ran on the stand-in server at ${server.baseUrl}; its first screen: $file")
        } finally {
            server.stop()
        }
    }
}
