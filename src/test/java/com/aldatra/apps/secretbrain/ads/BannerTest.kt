/*
 * Checks the merge-dragons screen's banner through what its container holds and what the app logs.
 * Each test resets the stored player state, marks the tutorial as shown, and then navigates from
 * the home screen. loads() counts the "loadAd()" lines logged under the IronSourceAdsBanner tag,
 * so every count assertion depends on the banner manager logging each attempt. The device starts
 * with no network, so each test chooses, by calling online() or not, whether a load can succeed.
 */
package com.aldatra.apps.secretbrain.ads

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.aldatra.apps.secretbrain.NavGraphDirections
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.online
import com.aldatra.apps.secretbrain.ads.banner.AdsBannerManagerInterface
import com.aldatra.apps.secretbrain.ads.banner.IronSourceAdsBannerManager
import com.aldatra.merge.dragons.magic.R
import com.dralelia.dragons.data.MergeDragonsRepository
import com.ironsource.mediationsdk.IronSourceBannerLayout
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
import java.time.Duration

/** The merge-dragons screen's banner (IronSourceAdsBannerManager) on the ads stand-in, which needs the network. */
@RunWith(RobolectricTestRunner::class)
class BannerTest {

    @Before
    fun setUp() {
        newPlayer()
        // Set after newPlayer has cleared the stored flags and before home() builds any screen.
        runBlocking { MergeDragonsRepository.setMergeDragonsTutorialShowed() }
    }

    private fun loads() = ShadowLog.getLogsForTag("IronSourceAdsBanner").count { it.msg.startsWith("loadAd()") }

    private fun openGame(): ViewGroup {
        val (activity, nav) = home()
        // The direction's argument is true, and the assertion below requires that it lead straight
        // to the game screen.
        nav.navigate(NavGraphDirections.toStartNewGame(true)); idle()
        assertEquals(R.id.mergeDragonsFragment, nav.currentDestination?.id)
        return activity.findViewById(R.id.adView)!!
    }

    @Test
    fun theBannerLoadsInItsContainer() {
        online()
        val container = openGame()
        assertTrue(container.getChildAt(0) is IronSourceBannerLayout)
        assertTrue(container.isShown)
    }

    @Test
    fun aFailedLoadIsRetried30sLaterUntilOneSucceeds() {
        // No online() call here, so the first load fails: one attempt is logged, and the container
        // is left empty.
        val container = openGame()
        assertEquals(1, loads())
        assertEquals("the failed banner leaves its container", 0, container.childCount)

        // Moving the main looper's clock 30 s ahead runs the scheduled retry, which also fails
        // offline and makes the count 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(2, loads())

        online()
        // Now online, the third attempt loads. If retries went on after that, the next 60 s (two
        // retry periods) would raise the count to 5, but it stays at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(3, loads())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("a loaded banner asks no more", 3, loads())
    }

    @Test
    fun aBannerThatItsScreenDisablesIsNotLoadedOrShown() {
        online()
        val (activity, _) = home()
        val container = FrameLayout(activity)
        // The device is online, yet this config reports the banner as disabled. The id names the
        // same banner as the game screen.
        val disabled = object : AdsBannerManagerInterface {
            override fun isBannerEnabled() = false
            override fun getBannerWidth() = 1
            override fun getBannerId() = "MergeDragonsGamePlay"
            override fun getBannerHeight() = 1
        }
        // An observer added to an already resumed lifecycle is sent the events up to its current
        // state, so the manager goes through its usual callbacks.
        activity.lifecycle.addObserver(IronSourceAdsBannerManager(container, disabled, activity)); idle()
        assertEquals(0, loads())
        assertFalse(container.isVisible)
    }
}
