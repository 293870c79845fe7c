/*
 * Plays levels through to their win screen and checks what that screen grants and where it leads,
 * counting interstitial ads by their log line. solve reaches the win screen the way a player does,
 * by finishing the question through the page's JavaScript bridge. winScreen instead navigates
 * straight there with a chosen level. Both return the activity with its nav controller for the
 * test to drive. Interstitial counts add up over a test, so the checks compare running totals.
 */
package com.aldatra.apps.secretbrain.ui.win

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.level
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.reviewRequested
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.TestScreens.screen
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.gameplay.GamePlayViewModel
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import com.dralelia.dragons.data.MergeDragonsRepository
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
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class WinLevelTest {

    @Before
    fun setUp() = newPlayer()

    /**
     * Every tap idles the main looper, so navigation and coroutine work settle before the next
     * check.
     */
    private fun MainActivity.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }
    /**
     * Reads the stored hint count once, blocking until the flow emits.
     */
    private fun hints() = runBlocking { repository.userHintsCountFlow.first() }
    /** Each test's App plants one more Timber tree in this JVM, and each tree logs the line once. */
    private fun interstitials() = ShadowLog.getLogs().count { it.msg == "onInterstitialAdOpened()" } / Timber.treeCount

    /** Home at progress [index], its level played and answered right. */
    private fun solve(index: Int): Pair<MainActivity, NavController> {
        // Stored before home opens, so home offers the level at this index.
        runBlocking { repository.updateCurrentLevelIndex(index) }
        val (activity, nav) = home()
        // The primary button starts the current level; the bridge registered as Android is then
        // called as the question page would call it on a right answer.
        activity.click(R.id.primaryButton)
        (shadowOf(activity.findViewById<WebView>(R.id.webView)!!).getJavascriptInterface("Android")
            as GamePlayViewModel.WebAppInterface).onQuestionComplete()
        // After ten idles, up to 50 single steps more are taken only while the win screen has not
        // arrived, and the assert then fails if it never did.
        idle(10)
        repeat(50) { if (nav.currentDestination?.id != R.id.winLevelFragment) idle(1) }
        assertEquals(R.id.winLevelFragment, nav.currentDestination?.id)
        return activity to nav
    }

    /** The win screen of the level at [index], opened straight from home. */
    private fun winScreen(index: Int): Pair<MainActivity, NavController> {
        // Marks the promo special-level dialog as already shown before home opens.
        runBlocking { MergeDragonsRepository.setMergeDragonsPromoSpecialLevelDialogShownState(true) }
        val (activity, nav) = home()
        // The level object is taken from the level list by index and passed under the gameLevel
        // key.
        nav.navigate(R.id.winLevelFragment, bundleOf("gameLevel" to LevelsManager.getInstance(app).getLevelAt(index)))
        idle()
        return activity to nav
    }

    @Test
    fun solvingLevel4ShowsTheWinScreenWithItsRewardHintDailyRewardAndNextLevel() {
        // Index 3 is the fourth level.
        val (activity, nav) = solve(3)
        assertFalse(reviewRequested())
        // Reward titles are looked up by resource name, win_level_reward_title_1 to _11, and the
        // message must be one of them.
        val titles = (1..11).map { app.getString(app.resources.getIdentifier("win_level_reward_title_$it", "string", app.packageName)) }
        assertTrue(activity.findViewById<TextView>(R.id.messageText)!!.text.toString() in titles)

        val hintsBefore = hints()
        // Compared against the count read just before the tap.
        activity.click(R.id.continueButton)
        assertEquals("+1 hint through the ad", hintsBefore + 1, hints())

        // The gift opens the daily reward, and popping returns to the win screen for the next tap.
        activity.click(R.id.giftView)
        assertEquals(R.id.dailyRewardFragment, nav.currentDestination?.id)
        nav.popBackStack(); idle()

        // Next opens the following level, index 4, with one interstitial on the way.
        activity.click(R.id.secondaryButton)
        assertEquals(R.id.gamePlayFragment, nav.currentDestination?.id)
        assertEquals(4, nav.level().levelIndex)
        assertEquals(1, interstitials())

        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals("the win screen left the back stack", R.id.mainFragment, nav.currentDestination?.id)
    }

    @Test
    fun theInterstitialComesBetweenLevelsFromLevel4OnOncePerKeyUntilTheScreenResumes() {
        // Starting at index 2, each next moves one level on: to 3, to 4, to 5, then to 6 after the
        // resume.
        val (activity, nav) = winScreen(2)
        /** The win screen of the level on screen, then its "next". */
        fun next() {
            // Re-enters the win screen for the level now in play, so that its next button can be
            // tapped again.
            nav.navigate(R.id.winLevelFragment, bundleOf("gameLevel" to nav.level())); idle()
            activity.click(R.id.secondaryButton)
        }
        activity.click(R.id.secondaryButton)
        assertEquals(3, nav.level().levelIndex)
        assertEquals("none after level 3", 0, interstitials())

        next()
        assertEquals(4, nav.level().levelIndex)
        assertEquals(1, interstitials())
        val logs = ShadowLog.getLogs().map { it.msg }
        // indexOf gives -1 for a missing line, which falls outside the range, so the check fails
        // unless the load line exists and comes before the open line.
        assertTrue("nothing loaded before: loaded on this request, then shown",
            logs.indexOf("onAdLoaded() canShow = true pageIsResumed = true") in 0 until logs.indexOf("onInterstitialAdOpened()"))
        // Moving on to level 5 with no pause in between shows no second interstitial.
        next()
        assertEquals("the same key, no resume since", 1, interstitials())

        // A real interstitial covers the app: the screen pauses and resumes around it.
        screen().pause().resume(); idle()
        // After the pause and resume, the move from 5 to 6 shows the second interstitial.
        next()
        assertEquals(6, nav.level().levelIndex)
        assertEquals(2, interstitials())
    }

    @Test
    fun afterTheLastLevelNextOpensTheMergeDragonsGame() {
        // Index 50 is used as the last level.
        val (activity, nav) = winScreen(50)
        assertTrue("the last level asks for a review", reviewRequested())
        activity.click(R.id.secondaryButton)
        // Throws unless the game is on the back stack (its tutorial may open over it the first time).
        val game = nav.getBackStackEntry(R.id.mergeDragonsFragment)
        // The game gets needShowAdInWin set to false, and no interstitial came before it.
        assertFalse(game.arguments!!.getBoolean("needShowAdInWin"))
        assertEquals(0, interstitials())
    }
}
