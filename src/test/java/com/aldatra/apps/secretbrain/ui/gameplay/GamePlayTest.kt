/*
 * Robolectric tests that play a question level from the home screen. Each test drives the real
 * activity through taps and then calls the page's JavaScript interface object directly, the way
 * the level's HTML would. The tests check results in three places: the WebView shadow's last
 * loaded URL, the navigation controller's destination, and values read once from the repository's
 * flows. Ads are detected by counting log lines with the placement name. Most steps run on the
 * main looper, so each tap is followed by idle() before anything is asserted.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.level
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.TestScreens.screen
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import com.dralelia.dragons.data.MergeDragonsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class GamePlayTest {

    @Before
    fun setUp() = newPlayer()

    /**
     * Fails with a null-pointer error if the view is absent, and idles after the click so any
     * navigation or main-looper work it starts has finished before the caller asserts.
     */
    private fun MainActivity.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }
    /** Solving saves through DataStore's own threads before it navigates: waits for the win screen. */
    private fun NavController.awaitWin() {
        // Idles one step at a time, at most 50 times, and only while the win screen is not yet
        // current; the assert then reports the destination it stopped on.
        repeat(50) { if (currentDestination?.id != R.id.winLevelFragment) idle(1) }
        assertEquals(R.id.winLevelFragment, currentDestination?.id)
    }
    /**
     * Returns the Robolectric shadow, which records the last URL loaded and the JavaScript
     * interfaces added to the WebView.
     */
    private fun MainActivity.webView() = shadowOf(findViewById<WebView>(R.id.webView)!!)
    /** The page's "Android" object, the one its answers call. */
    private fun MainActivity.page() = webView().getJavascriptInterface("Android") as GamePlayViewModel.WebAppInterface
    /**
     * Reads the stored value once, blocking the test thread until the flow emits.
     */
    private fun progress() = runBlocking { repository.userCurrentLevelIndexFlow.first() }
    private fun hints() = runBlocking { repository.userHintsCountFlow.first() }
    /** The hint text of the level on screen (the question behind level 1 depends on the player's stage). */
    private fun NavController.hintText() =
        app.getString(app.resources.getIdentifier("q${level().levelNumber}_hint", "string", app.packageName))
    /**
     * Reads the latest dialog Robolectric recorded, so it only works while the hint destination is
     * showing as a dialog.
     */
    private fun hintShown() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.hintTextView)!!.text.toString()
    /**
     * Counts over the whole log, so the result grows through a test; a second tap that shows no ad
     * leaves the count where it was.
     */
    private fun adsShown(placement: String) =
        ShadowLog.getLogs().count { it.tag == "IronSourceRewardedVideo" && it.msg == "showAd currentUnitId = $placement" }

    @Test
    fun level1PlaysFromHomeAndTheRightAnswerOpensItsWinScreen() {
        val (activity, nav) = home()
        activity.click(R.id.primaryButton)
        assertEquals(R.id.gamePlayFragment, nav.currentDestination?.id)
        val number = nav.level().levelNumber
        val url = activity.webView().lastLoadedUrl
        // The level page is loaded from assets with the language as a query parameter; the asset
        // must call both interface methods, which is what makes calling them directly here stand
        // in for a player answering.
        assertEquals("file:///android_asset/questions/q$number.html?lang=en", url)
        val page = app.assets.open("questions/q$number.html").reader().readText()
        assertTrue("Android.onQuestionComplete()" in page && "Android.onWrongClick()" in page)

        // Read before the hint button is tapped, so the dialog text is compared with the hint of
        // the level that is on screen.
        val hint = nav.hintText()
        activity.click(R.id.hintButton)
        assertEquals(R.id.hintFragment, nav.currentDestination?.id)
        assertEquals(hint, hintShown())
        assertEquals(1, hints())
        nav.popBackStack(); idle()

        // A wrong answer keeps the player on the level and leaves progress at 0.
        activity.page().onWrongClick(); idle(15)
        assertEquals(R.id.gamePlayFragment, nav.currentDestination?.id)
        assertEquals(0, progress())

        // Loading a blank page first means the next assertion can only pass if restart loads the
        // level URL again.
        activity.findViewById<WebView>(R.id.webView)!!.loadUrl("about:blank")
        activity.click(R.id.restartButton)
        assertEquals("restart loads the page again", url, activity.webView().lastLoadedUrl)

        activity.page().onQuestionComplete(); idle(10)
        nav.awaitWin()
        // Progress advances from 0 to 1, while the level passed to the win screen is still the
        // solved one, index 0.
        assertEquals(1, progress())
        assertEquals(0, nav.level().levelIndex)
    }

    @Test
    fun withNoHintsTheAdUnlocksTheLevelsHintOnceAndTheSkipAdSolvesTheLevel() {
        // With zero hints stored, the hint button has to go through the GamePlayHints rewarded ad.
        runBlocking { repository.updateHintsCount(0) }
        val (activity, nav) = home()
        activity.click(R.id.primaryButton)
        val hint = nav.hintText()

        activity.click(R.id.hintButton)
        assertEquals(1, adsShown("GamePlayHints"))
        assertEquals(R.id.hintFragment, nav.currentDestination?.id)
        assertEquals(hint, hintShown())
        nav.popBackStack(); idle()

        activity.click(R.id.hintButton)
        // Tapping the hint button again neither shows a second ad nor takes a hint from the stored
        // count, which stays 0.
        assertEquals("an unlocked hint shows again without an ad", 1, adsShown("GamePlayHints"))
        assertEquals(R.id.hintFragment, nav.currentDestination?.id)
        assertEquals(0, hints())
        nav.popBackStack(); idle()

        // Skip shows its own SkipLevel ad and then ends on the win screen, with progress advanced
        // just as if the level had been solved.
        activity.click(R.id.skipButton)
        assertEquals(1, adsShown("SkipLevel"))
        nav.awaitWin()
        assertEquals(1, progress())
        assertEquals(0, nav.level().levelIndex)
    }

    @Test
    fun aLevelLeftForTheSpecialLevelOutlivesItsActivityBeingRecreatedAndShowsAgain() {
        // With the tutorial marked as seen, the dialog's secondary button leads straight to the
        // merge-dragons board rather than the tutorial.
        runBlocking { MergeDragonsRepository.setMergeDragonsTutorialShowed() }
        val (activity, nav) = home()
        activity.click(R.id.primaryButton)
        val url = activity.webView().lastLoadedUrl
        activity.click(R.id.navigationIcon)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondaryButton)!!.performClick(); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)

        // After recreation, screen().get() is a new activity; its back icon must return to the
        // same level page that was left.
        screen().recreate(); idle() // a configuration change, such as a new system language
        val again = screen().get()
        again.click(R.id.navigationIcon)
        assertEquals(R.id.gamePlayFragment, Navigation.findNavController(again, R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(url, again.webView().lastLoadedUrl)
    }

    @Test
    fun theHintCountStopsAtZero() = runBlocking {
        repository.updateHintsCount(0)
        GamePlayManager(repository).decreaseHintCount()
        assertEquals(0, hints())
    }

    @Test
    fun theBonusLevelIsSolvedByTurningThePhoneOnItsSide() {
        // Questions version 4 is set first so that LevelsManager's list contains the level tracked
        // as "q21", which is then looked up by that name.
        val bonus = runBlocking {
            repository.updateQuestionsVersion(4)
            LevelsManager.getInstance(app).questionsFlow.first()
        }.first { it.trackingLevelName == "q21" }
        runBlocking {
            repository.updateCurrentLevelIndex(bonus.levelIndex)
            MergeDragonsRepository.setMergeDragonsPromoSpecialLevelDialogShownState(true)
        }
        // A shadow accelerometer is registered so the gameplay screen has a sensor to listen to;
        // its listener count is checked below.
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val (activity, nav) = home()
        activity.click(R.id.primaryButton)
        assertEquals("q21", nav.level().trackingLevelName)
        activity.click(R.id.restartButton)
        // Restarting must replace the listener rather than add a second one, and leaving the level
        // must unregister it.
        assertEquals("a restart keeps one listener", 1, sensors.listeners.size)
        nav.popBackStack(); idle()
        assertEquals("leaving the level stops listening", 0, sensors.listeners.size)
        activity.click(R.id.primaryButton)

        // The event carries full gravity on the negative x axis and none on y or z, which is the
        // phone lying on its side. The screen answers by loading the javascript: URL.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(-9.8f, 0f, 0f)).build())
        idle()
        assertEquals("javascript:onRightLevelComplete()", activity.webView().lastLoadedUrl)
        val page = app.assets.open("questions/q21.html").reader().readText()
        assertTrue("function onRightLevelComplete() { Android.onQuestionComplete(); }" in page)

        // The shadow WebView does not run the page's script, so the test makes the interface call
        // that the page's onRightLevelComplete function would make.
        activity.page().onQuestionComplete(); idle(10)
        nav.awaitWin()
        assertEquals(bonus.levelIndex + 1, progress())
    }
}
