/*
 * Checks the daily reward from the home screen's gift button, through its dialog and back. setUp
 * puts the player at level index 2 with no hints and a claim time of 0, which the first screens
 * show as an open reward. claimedDate and hints read their store's first value on every access, so
 * they always reflect the latest writes. The gift button shows either the open-reward text or an
 * hours-and-minutes countdown, and the tests check both through its text.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.ui.dailyreward.data.DailyRewardManager
import com.aldatra.apps.secretbrain.ui.dailyreward.data.DailyRewardRepository
import com.aldatra.apps.secretbrain.ui.dailyreward.view.DailyRewardGiftView
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.DateUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DailyRewardTest {

    private val rewards get() = DailyRewardRepository.getOrCreate(app)
    /**
     * Each read blocks on the store's current value rather than keeping an earlier one.
     */
    private val claimedDate get() = runBlocking { rewards.rewardClaimedTimestampFlow.first() }
    private val hints get() = runBlocking { repository.userHintsCountFlow.first() }

    @Before
    fun setUp() {
        newPlayer()
        runBlocking {
            // A claim time of 0 leaves today's reward open, as the first home text check confirms.
            rewards.updateRewardClaimedTimestamp(0L)
            repository.updateCurrentLevelIndex(2)
            repository.updateHintsCount(0)
        }
    }

    private fun MainActivity.giftText() = findViewById<TextView>(R.id.giftButton)!!.text.toString()

    /**
     * The dialog opens as a destination of the nav host, so the last child fragment there is that
     * dialog.
     */
    private fun MainActivity.openDialog(): View {
        findViewById<View>(R.id.giftView)!!.performClick(); idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return (host.childFragmentManager.fragments.last() as DialogFragment).requireView()
    }

    private fun View.visible(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun freeGiftThenAGiftForAnAdThenACountdownUntilTheNextDay() {
        val (activity, nav) = home()
        assertTrue(activity.findViewById<View>(R.id.giftView)!!.isShown)
        assertEquals(app.getString(R.string.home_open_daily_reward), activity.giftText())

        val dialog = activity.openDialog()
        assertEquals(R.id.dailyRewardFragment, nav.currentDestination?.id)
        dialog.findViewById<View>(R.id.firstAnimation)!!.performClick(); idle()
        assertTrue(dialog.visible(R.id.firstImage))
        // The first gift is free: no ad call is logged.
        assertTrue(ShadowLog.getLogs().none { "showAd" in it.msg })
        // The view model's gift 1 is the middle gift, the layout's thirdAnimation/thirdImage.
        dialog.findViewById<View>(R.id.thirdAnimation)!!.performClick(); idle()
        // The middle gift asks for an ad, logged with the DailyGift unit id, and its image then
        // shows.
        assertTrue(ShadowLog.getLogs().any { it.msg == "showAd currentUnitId = DailyGift" })
        assertTrue(dialog.visible(R.id.thirdImage))
        // The remaining gift stays closed.
        assertTrue(!dialog.visible(R.id.secondImage))

        dialog.findViewById<View>(R.id.claimButton)!!.performClick(); idle()
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        // Hints start from the zero set in setUp, so two opened gifts give exactly 2.
        assertEquals("a hint per opened gift", 2, hints)
        assertEquals(DateUtil.rewardDate(), claimedDate)
        // Turns the countdown into minutes, so "05h 12min" becomes 312. That number must match the
        // minutes left until nextRewardDate, within one minute either way.
        val (h, min) = Regex("(\\d\\d)h (\\d\\d)min").matchEntire(activity.giftText())!!.destructured
        val leftMinutes = (DateUtil.nextRewardDate() - System.currentTimeMillis()) / 60_000
        assertTrue(activity.giftText(), h.toLong() * 60 + min.toLong() in leftMinutes - 1..leftMinutes + 1)

        // The next day: the claim now lies a day back.
        runBlocking { rewards.updateRewardClaimedTimestamp(DateUtil.rewardDate() - 86_400_000) }; idle()
        assertEquals(app.getString(R.string.home_open_daily_reward), activity.giftText())
    }

    @Test
    fun okWithNoGiftOpenedSavesNothingAndAClaimedRewardOffersNoGifts() {
        val (activity, nav) = home()
        activity.openDialog().findViewById<View>(R.id.claimButton)!!.performClick(); idle()
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        // OK with no gift opened writes no claim, so the timestamp stays 0.
        assertEquals(0L, claimedDate)
        assertEquals(app.getString(R.string.home_open_daily_reward), activity.giftText())

        // Marks today as claimed directly, without going through the dialog.
        runBlocking { DailyRewardManager.getOrCreate(app).saveLastRewardDate() }; idle()
        val dialog = activity.openDialog()
        assertEquals(app.getString(R.string.dialog_daily_reward_later_subtitle),
            dialog.findViewById<TextView>(R.id.subtitleView)!!.text.toString())
        // With the reward already claimed, none of the three gifts is offered.
        assertTrue(listOf(R.id.firstAnimation, R.id.secondAnimation, R.id.thirdAnimation).none { dialog.visible(it) })
    }

    @Test
    fun countdownShowsHoursAndAtLeastOneMinuteAndEndsAtZero() {
        val gift = DailyRewardGiftView(home().first)
        // 5,430,000 ms is 90.5 minutes, which shows as 01h 30min, so the partial minute is
        // dropped.
        gift.durationMs = 5_430_000
        assertEquals("01h 30min", gift.viewBinding.button.text.toString())
        // 20,000 ms is under a minute yet shows 01min, so any time left shows at least one minute.
        gift.durationMs = 20_000
        assertEquals("00h 01min", gift.viewBinding.button.text.toString())
        // Zero ends the countdown and brings back the open-reward text.
        gift.durationMs = 0
        assertEquals(app.getString(R.string.home_open_daily_reward), gift.viewBinding.button.text.toString())

        val manager = DailyRewardManager.getOrCreate(app)
        val lead = DateUtil.nextRewardDate() - System.currentTimeMillis()
        // With a 60 s interval, the first value must fall between lead minus 61,000 and lead minus
        // 60,000; the extra second allows for time passing after lead was read.
        val first = runBlocking { manager.getDurationFlow(60_000).first() }
        assertTrue(first in lead - 60_000 - 1_000..lead - 60_000)
        assertEquals("an interval past the next reward counts straight to zero",
            listOf(0L), runBlocking { manager.getDurationFlow(lead + 60_000).toList() })
    }
}
