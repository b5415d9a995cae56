package com.quavozo.taxbird.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.ui.activities.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part when the app is started from the README: Robolectric plays the phone. It starts the
 * stand-in server, points the app at it by the tweak settings, launches SplashActivity as Android's
 * launcher would and follows each activity the app starts. For each screen it prints the activity, the
 * top fragment and the visible texts, and writes a PNG to app/target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        println("Server stand-in at ${TestServer.connect().baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // Drops any start already queued, so the first screen followed is SplashActivity.
        while (shadowOf(app).nextStartedActivity != null) Unit
        var intent: Intent? = Intent(app, SplashActivity::class.java)
        var screen = 0
        // At most 8 screens, so an app that keeps starting activities still ends the run.
        while (intent != null && screen < 8) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle()
            show(activity, ++screen)
            // A start may be recorded on the activity or on the application, so both are checked.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }

    /**
     * About 3 s: idle the main looper, then sleep so work on other threads can post back to it.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    private fun show(activity: Activity, screen: Int) {
        // The last visible fragment is taken as the top one.
        val top = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }
        println("Screen $screen: ${activity.javaClass.simpleName}" + (top?.let { " / ${it.javaClass.simpleName}" } ?: ""))
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        // createBitmap rejects a zero width or height, which an unlaid view would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory, so a run from the app module writes to
        // app/target/screens/.
        val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and their children are skipped; a TextView adds its text only when it isn't
        // blank.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
