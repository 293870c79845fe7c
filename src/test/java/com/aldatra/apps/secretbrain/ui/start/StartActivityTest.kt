/*
 * Runs a new player's splash screen until it hands over to home, then checks the home screen that
 * the splash opens. Main looper time is advanced in 100 ms steps, so the wait is measured in
 * looper time and must stay within 4 s.
 */
package com.aldatra.apps.secretbrain.ui.start

import android.os.Looper
import android.widget.TextView
import com.aldatra.apps.secretbrain.TestScreens
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Before
    fun setUp() = TestScreens.newPlayer()

    @Test
    fun splashOpensHomeWithTheFirstLevelForANewPlayer() {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup()
        val looper = shadowOf(Looper.getMainLooper())
        var waited = Duration.ZERO
        var next = shadowOf(splash.get()).nextStartedActivity
        // Gives up after 5 s of looper time, so a splash that never navigates fails on the null
        // check instead of hanging.
        while (next == null && waited < Duration.ofSeconds(5)) {
            // A short real sleep lets work outside the main looper move on between steps.
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
            waited += Duration.ofMillis(100)
            next = shadowOf(splash.get()).nextStartedActivity
        }
        assertNotNull("the splash opened nothing", next)
        assertTrue("the splash took $waited", waited <= Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.get().isFinishing)

        // Home is built with the exact intent the splash started, so any extras it passed are
        // seen.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        looper.idleFor(Duration.ofMillis(500))
        assertEquals("Level 1", home.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        val repository = DataSourceRepository.getInstance(RuntimeEnvironment.getApplication())
        // Reaching home ends the first session for the new player.
        assertEquals(false, runBlocking { repository.isFirstSessionFlow.first() })
    }
}
