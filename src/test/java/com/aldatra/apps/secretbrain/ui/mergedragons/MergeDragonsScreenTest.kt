/*
 * Robolectric tests for the merge-dragons screen on a 400 by 880 dp window. The tests play the
 * board with synthesized touch sequences and read the board from MainView's game. Scores and best
 * scores come from the screen's text views, and booster counts and unlocks come from
 * MergeDragonsRepository's flows. Many results arrive only after DataStore writes complete, so
 * tests wait with idleUntil on the expected state before asserting. home() must run first in every
 * test, either directly or through openBoard, because it sets the lateinit activity, nav and
 * controller that every helper and the @After hook use.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.apps.secretbrain.TestScreens
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.idleUntil
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.core.view.booster.BoosterView
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.dralelia.dragons.data.MergeDragonsRepository
import com.dralelia.dragons.game.FieldState
import com.dralelia.dragons.game.GameState
import com.dralelia.dragons.game.MainGame
import com.dralelia.dragons.game.MainView
import com.dralelia.dragons.gamesettings.GameModeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The merge-dragons screen on a phone-sized window, opened from the levels list and played by swipes and taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h880dp")
class MergeDragonsScreenTest {

    /**
     * Set by home(); settle() pauses, stops and destroys it, so it must be initialised by the time
     * a test ends.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() = newPlayer()

    /**
     * Closes the screen's activity, whose music player would otherwise play on into the next test, after the
     * screens' pending DataStore edits, which run their change on the main looper (one more edit waits for them).
     */
    @After
    fun settle() {
        idle()
        screen.pause().stop().destroy()
        // The empty edit is queued behind any edits still pending, so its completion marks theirs.
        // The loop idles at most 100 times and stops idling once the edit has completed.
        val done = CoroutineScope(Dispatchers.IO).async { repository.dataStore.edit { } }
        repeat(100) { if (!done.isCompleted) idle(1) }
    }

    /** Home, keeping the activity to close it. */
    private fun home() {
        TestScreens.home().let { activity = it.first; nav = it.second }
        screen = TestScreens.screen()
    }

    /** The tooltips the screen shows over its boosters, in order (each shows for 3 s of clock). */
    private val tooltips = mutableListOf<String>()

    /**
     * Listens for TextView children added to the overlay and never removes entries on removal, so
     * the list keeps every tooltip in the order shown. It has to be called after the screen is
     * open, because the overlay belongs to it.
     */
    private fun recordTooltips() = activity.findViewById<ViewGroup>(R.id.overlayLayout)!!
        .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is TextView) tooltips += child.text.toString()
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })

    /**
     * These getters look the views up again on every access, so they still work after the screen
     * is left and reopened.
     */
    private val board get() = activity.findViewById<MainView>(R.id.mergeDragonsView)!!
    private val game get() = board.game
    private val back get() = activity.findViewById<BoosterView>(R.id.btnBoosterBack)!!
    private val clean get() = activity.findViewById<BoosterView>(R.id.btnBoosterClean)!!
    /**
     * Rows of tile values, with 0 for an empty cell; tileCount counts the cells above 0.
     */
    private fun cells() = game.gameState.field!!.field
    private fun tileCount() = cells().sumOf { row -> row.count { it > 0 } }
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun backCount() = runBlocking { MergeDragonsRepository.mergeDragonsBoosterMovesFlow.first() }
    /**
     * A Boolean flow is chosen by booster type, and only Back and Clean are distinguished.
     */
    private fun cleanCount() = runBlocking { MergeDragonsRepository.mergeDragonsBoosterCleanCountFlow.first() }
    /** The stored unlock, which the booster's click reads (written a moment after the unlock gift). */
    private fun unlocked(type: BoosterViewType) = runBlocking {
        (if (type == BoosterViewType.Back) MergeDragonsRepository.mergeDragonsBoosterMovesAvailableFlow
        else MergeDragonsRepository.mergeDragonsBoosterCleanAvailableFlow).first()
    }

    /** The view of the destination on top (a dialog's content too). */
    private fun topView(): View = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last().let { (it as Fragment).requireView() }

    private fun touch(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // DOWN at the start point, then MOVE and UP at the end point, with event times 0, 10 and
        // 20 ms and a shared down time of 0.
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY),
            MotionEvent.ACTION_UP to (toX to toY)).forEachIndexed { i, (action, at) ->
            board.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, at.first, at.second, 0))
        }
    }

    /** One move: swipes left, up, right, down until the board changes. */
    private fun move() {
        val before = cells()
        // Half the board width is used for both x and y, so the swipe starts at the centre only on
        // a square board. Each swipe travels that half width.
        val c = board.width / 2f
        for ((dx, dy) in listOf(-1 to 0, 0 to -1, 1 to 0, 0 to 1)) {
            touch(c, c, c + dx * c, c + dy * c)
            // The first direction that changes the board counts as the move. If none changes it,
            // the move does nothing and the test goes on.
            if (cells() != before) break
        }
        idle(1)
    }

    /** Taps the middle of the cell (x, y), as the board lays it out: cells of seven gaps, a gap around each. */
    private fun tapCell(x: Int, y: Int) {
        val size = cells().size
        val side = minOf(board.width, board.height).toFloat()
        // A side holds size × 8 + 1 gaps: each cell spans 7 and is followed by one. For a 4×4
        // board on a 400 px side, the gap is 400 / 33 ≈ 12.1, so the centre of cell 0 is at 4.5
        // gaps ≈ 54.5 px and cell 1 is at 12.5 gaps ≈ 151.5 px, plus half the excess of the longer
        // side.
        val gap = side / (size * 8 + 1)
        fun centre(i: Int, extent: Int) = (extent - side) / 2 + gap + i * 8 * gap + 3.5f * gap
        touch(centre(x, board.width), centre(y, board.height), centre(x, board.width), centre(y, board.height))
    }

    /** From home to the levels list, then its merge-dragons entry. */
    private fun openFromLevels() {
        // The levels list is opened only from home; after leaveAndReopen the list is already
        // current.
        if (nav.currentDestination?.id == R.id.mainFragment) {
            activity.findViewById<View>(R.id.secondaryButton)!!.performClick(); idle()
        }
        val list = activity.findViewById<RecyclerView>(R.id.levelsRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 20000); idle()
        // Position 0 of the list is the merge-dragons entry.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
    }

    private fun leaveAndReopen() {
        activity.findViewById<View>(R.id.closeImage)!!.performClick(); idle()
        assertEquals(R.id.levelsFragment, nav.currentDestination?.id)
        openFromLevels()
    }

    @Test
    fun levelsEntryOpensANewBoardThatPlaysAndIsKeptWhenLeft() {
        home()
        openFromLevels()
        // The first opening goes through the tutorial, and its next button leads to a fresh board
        // of two tiles.
        assertEquals("the first time, the tutorial", R.id.mergeDragonsTutorialFragment, nav.currentDestination?.id)
        topView().findViewById<View>(R.id.nextButton)!!.performClick(); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals(2, tileCount())

        // Makes up to 30 moves, stopping once a merge has scored.
        repeat(30) { if (game.score == 0L) move() }
        assertTrue(game.score > 0)
        // The best score text updates after the score, so the test waits for it before comparing
        // the two.
        idleUntil { text(R.id.bestScore) == game.score.toString() }
        assertEquals(game.score.toString(), text(R.id.score))
        assertEquals(game.score.toString(), text(R.id.bestScore))

        val left = cells()
        // Reopening restores the board that was left, cell for cell.
        leaveAndReopen(); idleUntil { cells() == left }
        assertEquals("no second tutorial", R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals(left, cells())
    }

    @Test
    fun boostersUnlockAtTheirConfiguredMovesThenSpendOrRestockTheirOwnCounts() {
        runBlocking { MergeDragonsRepository.setMergeDragonsTutorialShowed() }
        home()
        openFromLevels(); recordTooltips()
        // After nine moves the move-back booster is still locked: a tap only shows the "not
        // unlocked" tooltip and leaves the board unchanged.
        repeat(9) { move() }
        val nineMoves = cells()
        back.performClick(); idleUntil { tooltips.isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.md_tooltip_use_booster_move_back_not_unlock)), tooltips)
        assertEquals(nineMoves, cells())

        // The tenth move unlocks move-back with 3 uses. Spending one restores the board as it
        // stood after nine moves and leaves 2.
        move(); idleUntil { tooltips.last() == app.getString(R.string.md_tooltip_use_booster_move_back) && unlocked(BoosterViewType.Back) }
        assertTrue("move-back unlocks at boosters_config's 10 moves", back.unlockedState.value!!)
        assertEquals(3, backCount())
        back.performClick(); idleUntil { cells() == nineMoves }
        assertEquals(nineMoves, cells())
        assertEquals(2, backCount())

        // After 14 moves clean is still locked; the 15th unlocks it with one use.
        repeat(4) { move() }
        assertFalse(clean.unlockedState.value!!)
        move(); idleUntil { cleanCount() == 1 && unlocked(BoosterViewType.Clean) }
        assertTrue("clean unlocks at 15 moves", clean.unlockedState.value!!)
        assertEquals(1, cleanCount())

        val tiles = tileCount()
        val confirm = activity.findViewById<View>(R.id.btnConfirmTile)!!
        clean.performClick(); idleUntil { confirm.isShown }
        // Picks the first non-empty cell in row order, giving its column as x and its row as y,
        // and builds the board expected once only that cell is cleared.
        val (x, y) = cells().withIndex().first { (_, row) -> row.any { it > 0 } }.let { (r, row) -> row.indexOfFirst { it > 0 } to r }
        val rest = cells().map { it.toMutableList() }.also { it[y][x] = 0L }
        tapCell(x, y)
        confirm.performClick(); idleUntil { tileCount() < tiles }
        assertEquals(tiles - 1, tileCount())
        assertEquals("only that tile is gone", rest, cells())
        // Clearing a tile spends the clean use and leaves the two move-back uses untouched.
        assertEquals(0 to 2, cleanCount() to backCount())

        // With no clean uses left, a tap opens the booster dialog for Clean instead; its ad
        // restocks clean to 1 and leaves move-back at 2.
        clean.performClick(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsBoosterDialogFragment }
        assertEquals(BoosterViewType.Clean, nav.currentBackStackEntry!!.arguments!!.getSerializable("boosterType"))
        topView().findViewById<View>(R.id.addButton)!!.performClick(); idleUntil { cleanCount() == 1 }
        assertEquals("the ad restocks the clean booster only", 1 to 2, cleanCount() to backCount())

        // With the stored move-back uses set to 0, the dialog is passed a count of 2, the amount
        // its ad then restores, while clean stays at 1.
        runBlocking { MergeDragonsRepository.setMergeDragonsBoosterMoves(0) }
        back.performClick(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsBoosterDialogFragment }
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getInt("boosterCount"))
        topView().findViewById<View>(R.id.addButton)!!.performClick(); idleUntil { backCount() == 2 }
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals("boosters_config's reward for an ad", 2 to 1, backCount() to cleanCount())
        assertTrue("the screen's placement", ShadowLog.getLogs().any { it.msg == "showAd currentUnitId = MergeDragonsMoveBack" })

        // Reopening does not grant the unlock gift a second time.
        leaveAndReopen(); idle()
        assertEquals("no second unlock gift", 2 to 1, backCount() to cleanCount())
    }

    /**
     * Clicks inside the topmost destination's view, so it reaches buttons in dialogs as well.
     */
    private fun click(id: Int) = topView().findViewById<View>(id)!!.performClick()

    /**
     * Swipes from the centre to the left edge at a height of half the board's width.
     */
    private fun swipeLeft() = board.width.let { touch(it / 2f, it / 2f, 0f, it / 2f) }

    /** Opens the screen from the levels list on a saved game of these rows (tile values, 0 for empty). */
    private fun openBoard(score: Long, vararg rows: List<Long>) {
        runBlocking {
            MergeDragonsRepository.setMergeDragonsTutorialShowed()
            // The saved game is a four-by-four board in the playing state with the given score and
            // rows. The test waits until the screen shows exactly those rows.
            MergeDragonsRepository.setMergeDragonsGameState(GameState(GameModeType.FOUR, FieldState(score, rows.toList()),
                0, 0, false, MainGame.STATE_PLAYING, MainGame.STATE_PLAYING, emptyList()))
        }
        home()
        openFromLevels(); idleUntil { cells() == rows.toList() }
    }

    @Test
    fun promoFromHomeAtProgressFiveOpensTheSpecialLevel() {
        // At progress 5, with the tutorial already seen, home opens the promo dialog by itself;
        // its secondary button opens the board as the promo level and stores that the dialog was
        // shown.
        runBlocking { repository.updateCurrentLevelIndex(5); MergeDragonsRepository.setMergeDragonsTutorialShowed() }
        home()
        idleUntil { nav.currentDestination?.id == R.id.mergeDragonsPromoLevelDialogFragment }
        assertEquals(R.id.mergeDragonsPromoLevelDialogFragment, nav.currentDestination?.id)
        click(R.id.secondaryButton); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertTrue("the promo level", nav.currentBackStackEntry!!.arguments!!.getBoolean("isPromoLevel"))
        assertTrue(runBlocking { MergeDragonsRepository.mergeDragonsPromoSpecialLevelDialogShownFlow.first() })
    }

    @Test
    fun hintAndNewGameDialogsAnswerTheScreen() {
        val rows = arrayOf(listOf(2L, 4, 8, 16), listOf(4L, 8, 16, 32), listOf(0L, 0, 0, 0), listOf(0L, 0, 0, 0))
        openBoard(100, *rows)
        activity.findViewById<View>(R.id.btnHint)!!.performClick(); idle()
        assertEquals(R.id.mergeDragonsHintDialogFragment, nav.currentDestination?.id)
        // The hint dialog is expected to use its tutorial layout, recognised by the presence of
        // firstTile.
        assertTrue("the tutorial layout, by is_merge_dragons_hint_dialog_with_tutorial", topView().findViewById<View>(R.id.firstTile) != null)
        click(R.id.closeButton); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)

        activity.findViewById<View>(R.id.btnReplay)!!.performClick(); idle()
        assertEquals(R.id.mergeDragonsNewGameDialog, nav.currentDestination?.id)
        // Resume keeps the saved rows; New Game replaces them with two tiles and a score of 0.
        click(R.id.btnResume); idle()
        assertEquals(rows.toList(), cells())
        activity.findViewById<View>(R.id.btnReplay)!!.performClick(); idle()
        click(R.id.btnNewGame); idleUntil { tileCount() == 2 }
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals(2 to 0L, tileCount() to game.score)
    }

    @Test
    fun aLostBoardOffersAnUndoByAdOrTheGameOverScreenWhichSharesTheDragonAndPlaysAgain() {
        val rows = arrayOf(listOf(0L, 8, 16, 32), listOf(16L, 32, 64, 128), listOf(32L, 64, 128, 256), listOf(64L, 128, 256, 512))
        openBoard(1234, *rows)
        // The left swipe slides row 0 into its only empty cell; the screen is then expected to
        // offer the undo-or-finish dialog.
        swipeLeft(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsUndoFinishGameDialogFragment }
        assertEquals(R.id.mergeDragonsUndoFinishGameDialogFragment, nav.currentDestination?.id)
        // The undo, paid for by a rewarded ad, restores the rows exactly and leaves the game
        // playing.
        click(R.id.undoButton); idleUntil { cells() == rows.toList() }
        assertEquals("the rewarded ad undoes the last move", rows.toList(), cells())
        assertTrue(game.isPlaying)

        swipeLeft(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsUndoFinishGameDialogFragment }
        click(R.id.gameOverButton); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsGameOverFragment }
        assertEquals(R.id.mergeDragonsGameOverFragment, nav.currentDestination?.id)
        idleUntil { text(R.id.bestScore) == "1234" }
        assertEquals("1234" to "1234", text(R.id.score) to text(R.id.bestScore))
        // The game-over dragon matches the largest tile on the board, 512.
        assertEquals(R.drawable.dragon_512, shadowOf(activity.findViewById<ImageView>(R.id.dragonIcon)!!.drawable).createdFromResId)

        // Drains activities started earlier so that the share is the next one recorded.
        while (shadowOf(activity).nextStartedActivity != null) continue
        activity.findViewById<View>(R.id.shareButton)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent is a chooser that carries the real ACTION_SEND intent in
        // EXTRA_INTENT. Its image comes through the app's FileProvider and must decode to a bitmap
        // of positive width.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.aldatra.merge.dragons.magic.fileprovider", image.authority)
        assertTrue(app.contentResolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it) }.width > 0)

        // Restart from game over returns to a fresh two-tile board with a score of 0.
        activity.findViewById<View>(R.id.restartButton)!!.performClick(); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        assertEquals(2 to 0L, tileCount() to game.score)
    }

    @Test
    fun aWinningDragonOffersItsBoosterRewardAndContinueKeepsPlaying() {
        val empty = listOf(0L, 0, 0, 0)
        // Swiping left merges the two 1024 tiles into 2048, which opens the reward dialog for the
        // booster type passed as its argument.
        openBoard(0, listOf(1024L, 1024, 0, 0), empty, empty, empty)
        swipeLeft(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsClaimRewardDialogFragment }
        val type = nav.currentBackStackEntry!!.arguments!!.getSerializable("boosterType") as BoosterViewType
        val count = { if (type == BoosterViewType.Back) backCount() else cleanCount() }
        click(R.id.claimButton); idleUntil { count() > 0 }
        assertTrue(ShadowLog.getLogs().any { it.msg == "showAd currentUnitId = DragonClaimReward" })
        // Claiming shows the DragonClaimReward ad and stores 2 move-back uses or 1 clean use,
        // depending on the type.
        assertEquals("boosters_config's reward", if (type == BoosterViewType.Back) 2 else 1, count())

        assertEquals(R.id.mergeDragonsWinContinueOrFinishGameDialogFragment, nav.currentDestination?.id)
        click(R.id.secondaryButton); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        // Continue leaves the game playing and marked continued, and a further move still changes
        // the board.
        assertTrue(game.isPlaying && game.isContinued)
        val won = cells()
        move()
        assertNotEquals(won, cells())
    }

    @Test
    fun finishingAWonGameShowsTheWinningGameOver() {
        val empty = listOf(0L, 0, 0, 0)
        openBoard(0, listOf(1024L, 1024, 0, 0), empty, empty, empty)
        swipeLeft(); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsClaimRewardDialogFragment }
        // Closing the reward dialog without claiming still leads to the continue-or-finish choice.
        click(R.id.closeButton); idle()
        assertEquals(R.id.mergeDragonsWinContinueOrFinishGameDialogFragment, nav.currentDestination?.id)
        click(R.id.primaryButton); idleUntil { nav.currentDestination?.id == R.id.mergeDragonsGameOverFragment }
        assertEquals(R.id.mergeDragonsGameOverFragment, nav.currentDestination?.id)
        // Finishing shows the win title, with a score of 2048 from merging two 1024 tiles starting
        // at 0, and the 2048 dragon.
        assertEquals(app.getString(R.string.merge_dragons_gameover_title_win) to "2048", text(R.id.titleView) to text(R.id.score))
        assertEquals(R.drawable.dragon_2048, shadowOf(activity.findViewById<ImageView>(R.id.dragonIcon)!!.drawable).createdFromResId)
    }
}
