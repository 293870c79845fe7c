/*
 * Describes each app screen as a Monitoring value that becomes an analytics event of type SCREEN.
 * Each subclass passes a Screen constant, and the event id defaults to that constant's toString().
 * Screens tied to a game level attach the payload built by MonitoringPayload.levelPayload. The
 * merge-dragons game-over screen attaches the biggest tile. BaseViewModel calls serialize() when a
 * screen becomes visible.
 */
package com.aldatra.apps.secretbrain.analytics.monitoring

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel

/**
 * The default for name is computed from screen, so Screen.HOME gives "scr_home" unless a subclass
 * passes its own name.
 */
sealed class MonitoringScreen(
    private val screen: Screen,
    private val name: String = screen.toString(),
    private val params: Map<String, Any> = emptyMap(),
    private val tags: Set<String> = emptySet()
) : Monitoring {

    /**
     * BaseViewModel checks for this object and sends no event for it, so view models that don't
     * override getCurrentScreen report nothing.
     */
    object NotAScreen: MonitoringScreen(Screen.EMPTY)

    object HomeScreen: MonitoringScreen(Screen.HOME)

    object LevelsScreen: MonitoringScreen(Screen.LEVELS)

    object SettingsScreen: MonitoringScreen(Screen.SETTINGS)

    object SplashScreen: MonitoringScreen(Screen.SPLASH)

    object AllLevelsCompletedScreen: MonitoringScreen(Screen.ALL_LEVELS_COMPLETED)

    object DailyRewardScreen: MonitoringScreen(Screen.DAILY_REWARD)

    class WinLevelScreen(level: GameLevel): MonitoringScreen(
        Screen.WIN_LEVEL,
        params = MonitoringPayload.levelPayload(level)
    )

    class HintLevelScreen(level: GameLevel) : MonitoringScreen(
        Screen.HINT_LEVEL,
        params = MonitoringPayload.levelPayload(level)
    )

    class GamePlayScreen(level: GameLevel) : MonitoringScreen(
        Screen.GAME_PLAY,
        params = MonitoringPayload.levelPayload(level)
    )

    object MergeDragonsGameplayScreen: MonitoringScreen(Screen.MERGE_DRAGONS_GAMEPLAY)

    /**
     * The tile is sent as text, so 2048 becomes the payload entry "biggestTile" -> "2048".
     */
    class MergeDragonsGameOverScreen(biggestTile: Int): MonitoringScreen(
        Screen.MERGE_DRAGONS_GAMEOVER,
        params = mapOf("biggestTile" to biggestTile.toString())
    )

    object MergeDragonAchievedClaimRewardScreen: MonitoringScreen(Screen.MERGE_DRAGONS_ACHIEVED_TILE)

    object MergeDragonsTrySpecialLevelScreen: MonitoringScreen(Screen.MERGE_DRAGONS_TRY_SPECIAL_LEVEL)

    /**
     * The event id is name, the payload is params, and no driver types are excluded.
     */
    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(
            type = AnalyticsEvent.Type.SCREEN,
            id = name,
            payload = params,
            forbiddenDriverTypes = emptySet()
        )
    }
}
