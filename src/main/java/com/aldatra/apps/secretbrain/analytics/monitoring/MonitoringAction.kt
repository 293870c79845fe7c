/*
 * Defines the app's trackable actions, each pairing an Action constant with optional string data
 * and a set of drivers to skip. serialize turns one of them into an ACTION-typed AnalyticsEvent.
 * Some subclasses write a screen or postfix onto the shared enum constant while they are being
 * built. serialize reads that state only when it runs, so the id reflects the last write to that
 * constant.
 */
package com.aldatra.apps.secretbrain.analytics.monitoring

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel

sealed class MonitoringAction(
    private val action: Action,
    private val data: Map<String, Any> = mapOf(),
    private val forbiddenDrivers: Set<AnalyticsDriverType> = setOf(),
) : Monitoring {

    /**
     * The id comes from Action.toString. For example, DailyRewardGiftOpened gives
     * "action_gift_opened" when GIFT_OPENED has no screen or postfix set.
     */
    override fun serialize(): AnalyticsEvent = AnalyticsEvent(
        AnalyticsEvent.Type.ACTION,
        action.toString(),
        data,
        forbiddenDrivers,
    )

    class LevelPassed(level: GameLevel) : MonitoringAction(
        action = Action.LEVEL_PASSED,
        data = MonitoringPayload.levelPayload(level)
    )
    class LevelPassedByFive(
        level: GameLevel,
        val isMultipleOfFive: Boolean = level.getDisplayLevelNumber() % 5 == 0
    ) :
        MonitoringAction(
            action = Action.LEVEL_PASSED_BY_FIVE.apply {
                // For display level 12 this gives postfix "_12", and with no screen set the id is
                // "action_level_passed_12". LEVEL_PASSED shares the id "level_passed" but has no
                // postfix, so it gives "action_level_passed".
                postfix = "_${level.getDisplayLevelNumber()}"
            },
        )

    object LanguageChanged : MonitoringAction(action = Action.LANGUAGE_CHANGED)
    /**
     * With the screen cleared and no postfix, the id becomes "action_ad_rewarded".
     */
    class AdRewarded(level: GameLevel) : MonitoringAction(
        action = Action.AD_REWARDED.apply { setScreen(null) },
        data = MonitoringPayload.levelPayload(level)
    )
    /**
     * This sets the win-level screen on the shared AD_REWARDED constant, which AdRewarded clears
     * again.
     */
    class AdRewardedWinScreen(level: GameLevel) : MonitoringAction(
        action = Action.AD_REWARDED.apply { setScreen(Screen.WIN_LEVEL) },
        data = MonitoringPayload.levelPayload(level)
    )


    class DailyRewardGiftOpened(openedGiftsCount: Int) : MonitoringAction(
        action = Action.GIFT_OPENED,
        data = mapOf("openedGiftsCount" to openedGiftsCount.toString())
    )

    object BoosterAdRewarded : MonitoringAction(action = Action.BOOSTER_AD_REWARDED)
    object InterstitialShow : MonitoringAction(action = Action.INTERSTITIAL_SHOW)
    object RewardedShow : MonitoringAction(action = Action.REWARDED_SHOW)
    class MusicSwitchedOpened(isMusicAvailable: Boolean) : MonitoringAction(
        action = Action.MUSIC_SWITCHER,
        data = mapOf("isMusicAvailable" to isMusicAvailable.toString())
    )

    /**
     * The apply runs once, when the object is first accessed. From then on START carries the
     * SPLASH screen, so its id is "action_", then the splash screen id, then "_start".
     */
    object SplashStart : MonitoringAction(
        action = Action.START.apply { setScreen(Screen.SPLASH) }
    )

    object SplashEnd : MonitoringAction(
        action = Action.END.apply { setScreen(Screen.SPLASH) }
    )

    /**
     * The booleans become "true" or "false" strings, and locale is passed as given.
     */
    class SplashTimeoutAction(connectionState: Boolean, isFirstOpen: Boolean,locale:String) : MonitoringAction(
        action = Action.SPLASH_TIMEOUT,
        data = mapOf("connection_state" to connectionState.toString(),"is_first_open" to isFirstOpen.toString(),"locale" to locale)
    )
}
