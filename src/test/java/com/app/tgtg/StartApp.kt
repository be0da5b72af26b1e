/*
 * Runs the app once under Robolectric as a command-line tool. A stub server stands in for the
 * backend for the whole class, and an optional sign-in goes through the real API client. The
 * chosen activity is then built with intent extras parsed from a system property, and if it
 * finishes at start after starting another screen, that screen is built instead. The decor view is
 * measured and laid out at a fixed 1080x1920 px, its visible texts are printed depth-first, and
 * its drawing is saved as a PNG.
 */
package com.app.tgtg

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import network.ApiService
import repository.UserRepository
import store.UserStore
import stubs.server.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The host's part of starting the app (README): launches the activity named by -Dactivity (the
 * launcher by default) with -Dextras ("key=value,key=int:1,key=bool:true"), prints the texts the
 * screen shows and writes its PNG to -Dpng (target/screen.png by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    companion object {
        private lateinit var server: StubServer

        /** The server replacement runs for the whole start, and the app's API points at it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.startServer()
            // The address is set before any activity is built in the test, so it is already in
            // place when app code reads the property.
            System.setProperty("api.url", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = StubServer.stopServer()
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // -Dlogin=email signs that user in first, with the code the server sends.
        System.getProperty("login")?.takeIf { it.isNotBlank() }?.let { email ->
            val api = ApiService.create(context, UserStore())
            // runBlocking holds the test thread until sign-in has finished, so the activity starts
            // with the user already saved.
            runBlocking {
                api.sendLoginEmail(email)
                // The code comes from the stub server's record of codes it sent, keyed by email;
                // getValue throws if none was recorded for that address.
                api.login(email, server.codes.getValue(email), UserStore(), UserRepository())
            }
        }
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: "com.app.tgtg.activities.main.MainActivity"
        val intent = Intent().setComponent(ComponentName(context, name))
        // Entries without '=' are dropped, and limit 2 keeps any later '=' in the value, so
        // "a=b=c" gives key a and value "b=c". Values are Strings unless prefixed: "n=int:1" puts
        // Int 1 and "f=bool:true" puts Boolean true. toInt throws on a non-number, and toBoolean
        // gives true only for "true" in any letter case.
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                value.startsWith("int:") -> intent.putExtra(key, value.removePrefix("int:").toInt())
                value.startsWith("bool:") -> intent.putExtra(key, value.removePrefix("bool:").toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        // The name must resolve to an Activity class on the test classpath; Class.forName throws
        // otherwise, and the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // setup() drives create, start, post-create, resume and visible; the idle then runs work
        // posted to the main looper during those steps.
        var activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // A screen that hands over at its start (the launcher, signed out, to sign-in) is followed.
        org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.takeIf { activity.isFinishing }?.let {
            // The follow-up activity is built from its own started intent, so its extras carry
            // over; only one hand-over is followed.
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
            ShadowLooper.idleMainLooper()
        }
        val root = activity.window.decorView
        // EXACTLY specs force the tree to the bitmap's size, which matches the configured screen:
        // 360 dp and 640 dp at xxhdpi (3x) give 360*3 = 1080 and 640*3 = 1920 px.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // Drawing relies on the measure and layout above; NATIVE graphics mode makes the canvas
        // render real pixels.
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("png")?.takeIf { it.isNotBlank() } ?: "target/screen.png")
        // PNG is lossless and ignores the quality of 100; an existing file is overwritten, and the
        // parent directory must already exist.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== PNG: ${png.absolutePath}")
    }

    /**
     * Walks depth-first and prints each non-blank TextView text; returning on any non-VISIBLE view
     * skips its whole subtree, INVISIBLE as well as GONE. Buttons and EditTexts are TextViews, so
     * their texts print too.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
