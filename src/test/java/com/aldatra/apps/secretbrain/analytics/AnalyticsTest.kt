/*
 * Captures what reaches Firebase Analytics by shadowing FirebaseAnalytics.logEvent. The shadow
 * appends each event name, with its parameters flattened to strings, to a companion list. setUp
 * empties that list along with the player's stores, because the list outlives each test. The tests
 * cover a home visit and a solved level from end to end, the naming of screen, event and action
 * ids, how a tracked event's excluded drivers filter it, and the time-in-app milestone with its
 * stored total. ShadowLog's captured logcat shows what the logging driver received.
 */
package com.aldatra.apps.secretbrain.analytics

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.session.SessionStorageImpl
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.idleUntil
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.TestScreens.screen
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.apps.secretbrain.ui.gameplay.GamePlayViewModel
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// The session package is instrumented so that its System.currentTimeMillis follows Robolectric's clock.
@Config(shadows = [AnalyticsTest.FirebaseLog::class],
    instrumentedPackages = ["com.google.firebase.analytics", "com.aldatra.analytics.session"])
class AnalyticsTest {

    /** Firebase Analytics whose logEvent records what the app hands it. */
    @Implements(FirebaseAnalytics::class)
    class FirebaseLog {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Values are read with getString, so any non-string parameter is recorded as null. A
            // call with no bundle records null, which the tests match as name to null.
            events += name to params?.let { bundle -> bundle.keySet().associateWith { bundle.getString(it) } }
        }

        companion object {
            /**
             * Shared by every shadow instance and kept across tests until setUp clears it.
             */
            val events = mutableListOf<Pair<String, Map<String, String?>?>>()
        }
    }

    @Before
    fun setUp() {
        newPlayer()
        FirebaseLog.events.clear()
    }

    /**
     * Number n goes with index n − 1. This is the same offset that lets the first test store index
     * 4 and expect level "5".
     */
    private fun level(number: Int) = GameLevel(number, number - 1, "", "q${number}_hint", "q$number")

    @Test
    fun homeAndASolvedLevel5ReachFirebaseAnalytics() {
        // Index 4 is stored before home(), so the play button opens level 5. Five is a multiple of
        // five, which adds the action_level_passed_5 event.
        runBlocking { repository.updateCurrentLevelIndex(4) }
        val (activity, _) = home()
        assertTrue(FirebaseLog.events.contains("scr_home" to mapOf(FirebaseAnalytics.Param.ITEM_NAME to "scr_home")))

        // The play button opens the game, whose WebView exposes a JavaScript interface named
        // "Android". Calling onQuestionComplete on it does what the page does when the question is
        // solved.
        activity.findViewById<View>(R.id.primaryButton)!!.performClick(); idle()
        (shadowOf(activity.findViewById<WebView>(R.id.webView)!!).getJavascriptInterface("Android")
            as GamePlayViewModel.WebAppInterface).onQuestionComplete()
        // Fifteen steps of 100 ms let the completion travel through the view model's coroutines to
        // the drivers.
        idle(15)
        assertTrue(FirebaseLog.events.contains("action_level_passed_5" to null))
        // single also proves that the generic passed event is sent exactly once, with the level
        // number as a string parameter.
        val passed = FirebaseLog.events.single { it.first == "action_level_passed" }.second!!
        assertEquals("5", passed["level"])
    }

    @Test
    fun eventNamesCarryTheirScreenPrefixAndPostfix() {
        assertEquals("scr_game_play", MonitoringScreen.GamePlayScreen(level(3)).serialize().id)
        assertEquals("event_used_booster_clean", MonitoringEvent.BoosterUsed(BoosterViewType.Clean).serialize().id)
        assertEquals("action_level_passed_10", MonitoringAction.LevelPassedByFive(level(10)).serialize().id)
        // Twelve is not a multiple of five, so this action's flag is false.
        assertFalse(MonitoringAction.LevelPassedByFive(level(12)).isMultipleOfFive)

        assertEquals("action_win_level_ad_rewarded", MonitoringAction.AdRewardedWinScreen(level(4)).serialize().id)
        assertEquals("a reward in a level after one on the win screen",
            "action_ad_rewarded", MonitoringAction.AdRewarded(level(5)).serialize().id)
    }

    @Test
    fun anEventThatForbidsADriverDoesNotReachIt() {
        home()
        // home() runs first, so that the app's analytics has been set up here.
        val analytics = AnalyticsManager.analytics!!
        // The last argument lists the drivers the event must skip. Firebase is excluded here, so
        // only the logging driver receives the event.
        analytics.track(AnalyticsEvent(AnalyticsEvent.Type.EVENT, "event_test", emptyMap(), setOf(AnalyticsDriverType.FirebaseDriver)))
        assertFalse(FirebaseLog.events.any { it.first == "event_test" })
        assertTrue(ShadowLog.getLogs().any { it.tag == "LoggingDriver" && "event_test" in it.msg })

        // The mirror case: excluding the logging driver leaves Firebase as the receiver. With no
        // parameters, the event is recorded as name to null.
        analytics.track(AnalyticsEvent(AnalyticsEvent.Type.EVENT, "event_other", emptyMap(), setOf(AnalyticsDriverType.LoggingDriver)))
        assertTrue(FirebaseLog.events.contains("event_other" to null))
        assertFalse(ShadowLog.getLogs().any { it.tag == "LoggingDriver" && "event_other" in it.msg })
    }

    @Test
    fun timeInAppReachesAnalyticsAtItsMilestoneAndIsStoredWholeInTheBackground() {
        // Robolectric starts no content providers: this is what androidx.startup does at process start.
        ProcessLifecycleOwner::class.java.getDeclaredMethod("init", Context::class.java).apply { isAccessible = true }.invoke(null, app)
        // Robolectric's clock also moves on its own while the app works, so the times are read from it.
        val beforeStart = SystemClock.uptimeMillis()
        // beforeStart and started bracket the moment the session clock began.
        home()
        val started = SystemClock.uptimeMillis()
        // One minute of looper time reaches the one-minute milestone, which is reported with
        // duration "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); idle()
        assertTrue(FirebaseLog.events.contains("action_user_spent_time" to mapOf("duration" to "1")))

        // Thirty seconds more, so the stored total must exceed the minute already reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val paused = SystemClock.uptimeMillis()
        // Because ProcessLifecycleOwner was initialised above, stopping the only screen sends the
        // process to the background. The session then writes its total on another thread.
        screen().pause().stop(); idle(10)
        var stored = 0L
        // Polls the stored time until it is non-zero; zero is taken to mean not yet written.
        idleUntil { stored = runBlocking { SessionStorageImpl(app).getUserTime().first() }; stored != 0L }
        // The lower bound runs from start to pause, and the upper bound from before start to now.
        // For example, started at 1,000 and paused at 91,000 requires at least 90,000 ms.
        assertTrue("stored $stored ms: the whole time in app, the minute reported included",
            stored in paused - started..SystemClock.uptimeMillis() - beforeStart)
    }
}
