/*
 * Resolves the launcher activity from the package manager's launch intent and drives it through
 * setup. It drains the main looper so posted work has run, then reports the screen in two ways:
 * printTexts walks the decor view tree depth first, and the decor view is drawn into a bitmap that
 * is written as a PNG.
 */
package com.dorrovo.quachatho

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host, Robolectric: builds the manifest's launcher activity, takes it to resumed, prints the
 * visible texts of the screen and writes a PNG of the window (README: `mvn -q test -Dtest=AppStart`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if no launch intent resolves for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Without this, work posted during startup, such as fragment transactions, would not have
        // run before the texts are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Started ${type.name}; visible texts:")
        printTexts(root)
        // coerceAtLeast(1) keeps createBitmap from throwing when the window reports a zero width
        // or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The "screenshot" system property overrides the output path; otherwise the file goes to
        // target/app-start.png, resolved against the working directory.
        val png = File(System.getProperty("screenshot", "target/app-start.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
