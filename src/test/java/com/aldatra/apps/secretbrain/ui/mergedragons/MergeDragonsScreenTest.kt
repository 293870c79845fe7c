package com.aldatra.apps.secretbrain.ui.mergedragons

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.core.view.booster.BoosterView
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.dralelia.dragons.data.MergeDragonsRepository
import com.dralelia.dragons.game.MainView
import com.ironsource.mediationsdk.IronSourceBannerLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The merge-dragons screen on a phone-sized window, opened from the levels list and played by swipes and taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h880dp")
class MergeDragonsScreenTest {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() = newPlayer()

    private val board get() = activity.findViewById<MainView>(R.id.mergeDragonsView)!!
    private val game get() = board.game
    private val back get() = activity.findViewById<BoosterView>(R.id.btnBoosterBack)!!
    private val clean get() = activity.findViewById<BoosterView>(R.id.btnBoosterClean)!!
    private fun cells() = game.gameState.field!!.field
    private fun tileCount() = cells().sumOf { row -> row.count { it > 0 } }
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun backCount() = runBlocking { MergeDragonsRepository.mergeDragonsBoosterMovesFlow.first() }
    private fun cleanCount() = runBlocking { MergeDragonsRepository.mergeDragonsBoosterCleanCountFlow.first() }

    /** The shown tooltip: the text view the screen adds to its root over the boosters. */
    private fun tooltip(): String? = activity.findViewById<ViewGroup>(R.id.overlayLayout)!!.let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.lastOrNull { it is TextView && it.id != R.id.topPanel }
            ?.let { (it as TextView).text.toString() }
    }

    /** The view of the destination on top (a dialog's content too). */
    private fun topView(): View = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last().let { (it as Fragment).requireView() }

    private fun touch(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY),
            MotionEvent.ACTION_UP to (toX to toY)).forEachIndexed { i, (action, at) ->
            board.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, at.first, at.second, 0))
        }
    }

    /** One move: swipes left, up, right, down until the board changes. */
    private fun move() {
        val before = cells()
        val c = board.width / 2f
        for ((dx, dy) in listOf(-1 to 0, 0 to -1, 1 to 0, 0 to 1)) {
            touch(c, c, c + dx * c, c + dy * c)
            if (cells() != before) break
        }
        idle(1)
    }

    /** Taps the middle of the cell (x, y), as the board lays it out: cells of seven gaps, a gap around each. */
    private fun tapCell(x: Int, y: Int) {
        val size = cells().size
        val side = minOf(board.width, board.height).toFloat()
        val gap = side / (size * 8 + 1)
        fun centre(i: Int, extent: Int) = (extent - side) / 2 + gap + i * 8 * gap + 3.5f * gap
        touch(centre(x, board.width), centre(y, board.height), centre(x, board.width), centre(y, board.height))
    }

    /** Idles until the screen's stored-value work (on DataStore's threads) has caught up, for up to ~10 s. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); idle(1) }
    }

    /** From home to the levels list, then its merge-dragons entry. */
    private fun openFromLevels() {
        if (nav.currentDestination?.id == R.id.mainFragment) {
            activity.findViewById<View>(R.id.secondaryButton)!!.performClick(); idle()
        }
        val list = activity.findViewById<RecyclerView>(R.id.levelsRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 20000); idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
    }

    private fun leaveAndReopen() {
        activity.findViewById<View>(R.id.closeImage)!!.performClick(); idle()
        assertEquals(R.id.levelsFragment, nav.currentDestination?.id)
        openFromLevels()
    }

    @Test
    fun levelsEntryOpensANewBoardThatPlaysAndIsKeptWhenLeft() {
        home().let { activity = it.first; nav = it.second }
        openFromLevels()
        assertEquals("the first time, the tutorial", R.id.mergeDragonsTutorialFragment, nav.currentDestination?.id)
        topView().findViewById<View>(R.id.nextButton)!!.performClick(); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals(2, tileCount())
        assertTrue(activity.findViewById<ViewGroup>(R.id.adView)!!.getChildAt(0) is IronSourceBannerLayout)

        repeat(30) { if (game.score == 0L) move() }
        assertTrue(game.score > 0)
        idleUntil { text(R.id.bestScore) == game.score.toString() }
        assertEquals(game.score.toString(), text(R.id.score))
        assertEquals(game.score.toString(), text(R.id.bestScore))

        val left = cells()
        leaveAndReopen(); idleUntil { cells() == left }
        assertEquals("no second tutorial", R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals(left, cells())
    }

    @Test
    fun boostersUnlockAtTheirConfiguredMovesThenSpendOrRestockTheirOwnCounts() {
        runBlocking { MergeDragonsRepository.setMergeDragonsTutorialShowed() }
        home().let { activity = it.first; nav = it.second }
        openFromLevels()
        repeat(9) { move() }
        val nineMoves = cells()
        back.performClick(); idleUntil { tooltip() != null }
        assertEquals(app.getString(R.string.md_tooltip_use_booster_move_back_not_unlock), tooltip())
        assertEquals(nineMoves, cells())

        move(); idleUntil { tooltip() == app.getString(R.string.md_tooltip_use_booster_move_back) }
        assertTrue("move-back unlocks at boosters_config's 10 moves", back.unlockedState.value!!)
        assertEquals(3, backCount())
        back.performClick(); idleUntil { cells() == nineMoves }
        assertEquals(nineMoves, cells())
        assertEquals(2, backCount())

        repeat(4) { move() }
        assertFalse(clean.unlockedState.value!!)
        move(); idleUntil { cleanCount() == 1 }
        assertTrue("clean unlocks at 15 moves", clean.unlockedState.value!!)
        assertEquals(1, cleanCount())

        val tiles = tileCount()
        val confirm = activity.findViewById<View>(R.id.btnConfirmTile)!!
        clean.performClick(); idleUntil { confirm.isShown }
        val (x, y) = cells().withIndex().first { (_, row) -> row.any { it > 0 } }.let { (r, row) -> row.indexOfFirst { it > 0 } to r }
        tapCell(x, y)
        confirm.performClick(); idleUntil { tileCount() < tiles }
        assertEquals(tiles - 1, tileCount())
        assertEquals(0L, cells()[y][x])
        assertEquals(0 to 2, cleanCount() to backCount())

        clean.performClick(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsBoosterDialogFragment }
        assertEquals(BoosterViewType.Clean, nav.currentBackStackEntry!!.arguments!!.getSerializable("boosterType"))
        topView().findViewById<View>(R.id.addButton)!!.performClick(); idleUntil { cleanCount() == 1 }
        assertEquals("the ad restocks the clean booster only", 1 to 2, cleanCount() to backCount())

        runBlocking { MergeDragonsRepository.setMergeDragonsBoosterMoves(0) }
        back.performClick(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsBoosterDialogFragment }
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getInt("boosterCount"))
        topView().findViewById<View>(R.id.addButton)!!.performClick(); idleUntil { backCount() == 2 }
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals("boosters_config's reward for an ad", 2 to 1, backCount() to cleanCount())

        leaveAndReopen(); idle()
        assertEquals("no second unlock gift", 2 to 1, backCount() to cleanCount())
    }
}
