/*
 * Robolectric tests for the home screen and the levels list. They cover which screen each home
 * button opens, how each level cell is coloured and what it does when tapped for a given progress,
 * and which question page level 1 uses for each question stage (the stored questions version). A
 * "new process" is simulated by clearing LevelsManager's singleton through reflection, so its
 * level list is built again from storage. The migration test checks the stage
 * LevelsRepository.migrate assigns in three stored states.
 */
package com.aldatra.apps.secretbrain.ui.levels

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.level
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.reviewRequested
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsRepository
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

@RunWith(RobolectricTestRunner::class)
class HomeAndLevelsTest {

    @Before
    fun setUp() = newPlayer()

    /** The cell of a level (the merge-dragons entry comes first); a tap lands on the cell. */
    private fun MainActivity.levelCell(index: Int): View =
        findViewById<RecyclerView>(R.id.levelsRecyclerView)!!.findViewHolderForAdapterPosition(index + 1)!!.itemView

    private fun MainActivity.levelColor(index: Int): Int =
        (levelCell(index).findViewById<View>(R.id.levelNumberText)!!.background as GradientDrawable).color!!.defaultColor

    @Test
    fun homeButtonsOpenTheirScreensAndTheLevelsListOpensALevel() {
        runBlocking { repository.updateCurrentLevelIndex(2) }
        val (activity, nav) = home()
        // At progress 2, levels 0 and 1 count as passed, level 2 is active and level 3 is
        // disabled, as the colour list below asserts.
        assertFalse("progress 2 asks for no review", reviewRequested())

        activity.findViewById<View>(R.id.secondaryButton)!!.performClick(); idle()
        assertEquals(R.id.levelsFragment, nav.currentDestination?.id)
        // The title is progress over the level count. The adapter holds 52 items: those 51 levels
        // plus the merge-dragons entry.
        assertEquals("2/51", activity.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.levelsRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 20000); idle()
        assertEquals(52, list.adapter!!.itemCount)
        // The cell at index 2 shows "3", so the displayed numbers start at 1.
        assertEquals("3", activity.levelCell(2).findViewById<TextView>(R.id.levelNumberText)!!.text.toString())
        val passed = app.getColor(R.color.level_passed)
        assertEquals(listOf(passed, passed, app.getColor(R.color.level_active), app.getColor(R.color.level_disabled)),
            (0..3).map { activity.levelColor(it) })

        activity.levelCell(3).performClick(); idle()
        assertEquals("a disabled level stays", R.id.levelsFragment, nav.currentDestination?.id)

        // Tapping a passed cell opens that exact level (index 0), while Play further down opens
        // the current level (index 2).
        activity.levelCell(0).performClick(); idle()
        assertEquals(R.id.gamePlayFragment, nav.currentDestination?.id)
        assertEquals(0, nav.level().levelIndex)

        nav.popBackStack(); idle()
        activity.findViewById<View>(R.id.navigationIcon)!!.performClick(); idle()
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)

        activity.findViewById<View>(R.id.primaryButton)!!.performClick(); idle()
        assertEquals(R.id.gamePlayFragment, nav.currentDestination?.id)
        assertEquals(2, nav.level().levelIndex)
        nav.popBackStack(); idle()

        activity.findViewById<View>(R.id.tertiaryButton)!!.performClick(); idle()
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        nav.popBackStack(); idle()

        activity.findViewById<View>(R.id.giftView)!!.performClick(); idle()
        assertEquals(R.id.dailyRewardFragment, nav.currentDestination?.id)
        nav.popBackStack(); idle()

        activity.findViewById<View>(R.id.specialLevelImageView)!!.performClick(); idle()
        // The special-level image sends the player to the store page of this app's own package
        // through an ACTION_VIEW intent.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
    }

    /** Home in a new process (LevelsManager has no levels cached yet), "Play" tapped. */
    private fun playInANewProcess(): Pair<MainActivity, NavController> {
        // Sets the static INSTANCE to null so the next getInstance call builds a LevelsManager
        // with nothing cached.
        LevelsManager::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        return home().also { it.first.findViewById<View>(R.id.primaryButton)!!.performClick(); idle() }
    }

    @Test
    fun aNewPlayersLevel1IsOnePageFromPlayTheLevelsListAndTheNextSession() {
        val q12 = "file:///android_asset/questions/q12.html"
        val (activity, nav) = playInANewProcess()
        // q12 is the first page of stage 4; the same page has to come back from the levels list
        // and again after another fresh LevelsManager.
        assertEquals("stage 4 begins with q12", q12, nav.level().url)
        nav.popBackStack(); idle()
        activity.findViewById<View>(R.id.secondaryButton)!!.performClick(); idle()
        activity.findViewById<RecyclerView>(R.id.levelsRecyclerView)!!.run { measure(0, 0); layout(0, 0, 1080, 20000) }; idle()
        activity.levelCell(0).performClick(); idle()
        assertEquals("the levels list", q12, nav.level().url)
        assertEquals("the next session", q12, playInANewProcess().second.level().url)

        // Clearing the whole store leaves a current level but no questions version; for such a
        // player level 1 becomes the stage 3 page, q49.
        runBlocking { repository.dataStore.edit { it.clear() }; repository.updateCurrentLevelIndex(3) }
        assertEquals("a player from before the stages plays stage 3",
            "file:///android_asset/questions/q49.html", playInANewProcess().second.level().url)
    }

    @Test
    fun progressInTheReviewRangeHandsTheRequestToPlaysReviewLibrary() {
        // Progress 10 falls in the review range; the promo dialog is marked as shown before home
        // opens.
        runBlocking {
            repository.updateCurrentLevelIndex(10)
            MergeDragonsRepository.setMergeDragonsPromoSpecialLevelDialogShownState(true)
        }
        home()
        assertTrue(reviewRequested())
    }

    @Test
    fun migrationGivesNewPlayersTheLatestStageAndKeepsAPlayersStage() = runBlocking {
        // Run against the player set up before each test, migrate stores version 4.
        LevelsRepository.migrate(app)
        assertEquals(4, repository.questionsVersionFlow.first())

        // A store holding progress but no version counts as a player from before the stages and is
        // given 3, while an explicitly stored version such as 2 is kept.
        repository.dataStore.edit { it.clear() }
        repository.updateCurrentLevelIndex(7)
        LevelsRepository.migrate(app)
        assertEquals("a player from before the stages", 3, repository.questionsVersionFlow.first())

        repository.updateQuestionsVersion(2)
        LevelsRepository.migrate(app)
        assertEquals(2, repository.questionsVersionFlow.first())
    }
}
