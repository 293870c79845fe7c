/*
 * Follows the chain of activities started at launch for 100 rounds of looper time, hosting each
 * newly started activity in place of the previous one. It then draws the last activity's window
 * into an ARGB bitmap and prints every visible non-blank text. The first class comes from the
 * package manager's launch intent, so the result follows the manifest rather than a class named in
 * the code.
 */
package com.aldatra.apps.secretbrain.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldatra.apps.secretbrain.ui.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test: the README's start command. Launches the app as Android does (the manifest's launcher
 * activity, then whatever it starts), saves a screenshot to target/screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun run() {
        val launcher = packageManagerLauncher()
        var activity: android.app.Activity = Robolectric.buildActivity(launcher).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // A round that finds no start request simply goes on, so all 100 rounds always run: 2 s of
        // real sleep and 10 s of looper time.
        repeat(100) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            // Only the app's own activities are hosted; system requests such as permissions are skipped.
            val name = next.component?.className ?: return@repeat
            val target = Class.forName(name).asSubclass(android.app.Activity::class.java)
            // The started intent is passed on, so the new activity sees its action and extras.
            activity = Robolectric.buildActivity(target, next).setup().get()
        }
        val root = activity.window.decorView
        // Each size is raised to at least 1, because createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing ${activity.javaClass.simpleName}; screenshot in target/screen.png")
        printTexts(root)
    }

    private fun packageManagerLauncher(): Class<out android.app.Activity> {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
    }

    private fun printTexts(view: View) {
        // INVISIBLE and GONE both end the walk, so nothing under a hidden view is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
