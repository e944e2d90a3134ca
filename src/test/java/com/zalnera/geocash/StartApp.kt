/*
 * Runs the app end to end with no assertions, so only an exception fails the run, and main turns
 * that into a non-zero exit code. The routing loop stops after 100 rounds in a row with no new
 * activity, which is about ten seconds of simulated time. Only the activity opened last is polled
 * for further starts.
 */
package com.zalnera.geocash

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (README): Robolectric as the device. It starts the manifest's Application and
 * launcher activity, lets the app's own routing run while time passes, opens each activity the
 * current one starts, then prints the screen reached with its texts and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the launcher intent's component. setup() takes the activity through
        // create, start and resume.
        var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        println("started ${app.javaClass.name}, then ${activity.javaClass.name}")
        // quiet counts consecutive 100 ms rounds in which the current activity started nothing,
        // and any new start resets it to zero.
        var quiet = 0
        while (quiet < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Reading nextStartedActivity consumes that intent, so each start is followed only
            // once.
            val next = shadowOf(activity).nextStartedActivity
            if (next == null) {
                quiet++
            } else {
                intent = next
                // The previous activity is not finished here. It stays in its resumed state while
                // the new one takes over.
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                println("-> ${activity.javaClass.name}")
                quiet = 0
            }
        }
        val decor = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        texts(decor).forEach { println("  $it") }
        // At xhdpi (density 2), the configured 360 by 640 dp screen gives a decor view of about
        // 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, and missing parent folders are created.
        val png = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    /**
     * Depth first, in child order. A view that is not VISIBLE hides its whole subtree, and blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Lets the check run as a plain program, with exit code 0 only when the test passed.
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
