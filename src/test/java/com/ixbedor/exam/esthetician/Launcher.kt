/*
 * Launches the app once through AppRun and writes two screenshots: one right after launch and one
 * of the first screen the splash routes to. AppRun owns the activity, the navigation destination
 * and the main looper's clock. save draws the activity's decor view into a bitmap of the view's
 * own size and writes it as a PNG.
 */
package com.ixbedor.exam.esthetician

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start (README, Start): runs the app under Robolectric against the stand-in servers, online,
 * through the splash, and saves a PNG of each screen it reaches under target/. It does the host's
 * part only and presses nothing. Left out of the normal test run (pom.xml, surefire excludes).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    @Test
    fun start() = AppRun().use { run ->
        run.launch()
        save(run, "1-splash")
        // Waits for navigation to leave navigationFragment, with a 60 000 ms bound; the online
        // start has to finish before the splash routes.
        run.idleUntil(60_000) { run.destination != R.id.navigationFragment }
        run.idleUntil { run.screen?.isResumed == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // its animations end
        // The second file is named after the destination's resource entry name, so it carries the
        // name of whatever screen the splash chose.
        save(run, "2-" + run.app.resources.getResourceEntryName(run.destination!!))
    }

    private fun save(run: AppRun, name: String) {
        val view = run.activity.window.decorView
        // The size comes from the laid-out decor view, which the @Config qualifiers fix;
        // createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Launcher: saved ${file.absolutePath}")
    }
}
