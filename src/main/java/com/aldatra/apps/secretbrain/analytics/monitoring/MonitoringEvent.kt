/*
 * Defines the app's trackable events in the same way: each one pairs an Event value with optional
 * string data and a set of drivers to skip. serialize builds an EVENT-typed AnalyticsEvent whose
 * id is the Event's toString at that moment. Level and cross-promo events take their data from
 * MonitoringPayload.
 */
package com.aldatra.apps.secretbrain.analytics.monitoring

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameType
import com.aldatra.core.view.booster.BoosterViewType

sealed class MonitoringEvent(
    private val event: Event,
    private val data: Map<String, Any> = mapOf(),
    private val forbiddenDrivers: Set<AnalyticsDriverType> = setOf(),
) : Monitoring {

    /**
     * The hint, skip-level and plus-hint clicks all send the level's display number and tracking
     * name as data.
     */
    class ClickHint(level: GameLevel) : MonitoringEvent(
        event = Event.CLICK_HINT,
        data = MonitoringPayload.levelPayload(level)
    )
    class ClickSkipLevel(level: GameLevel) : MonitoringEvent(
        event = Event.CLICK_SKIP_LEVEL,
        data = MonitoringPayload.levelPayload(level)
    )
    class ClickWinLevelPlusHint(level: GameLevel) : MonitoringEvent(
        event = Event.CLICK_PLUS_HINT,
        data = MonitoringPayload.levelPayload(level)
    )
    object ClickSettingsMoreGames : MonitoringEvent(event = Event.CLICK_MORE_GAMES)
    object ClickSettingsAppSharing : MonitoringEvent(event = Event.APP_SHARING)
    class ClickOpenCrossPromoGame(gameType: CrossPromoGameType) : MonitoringEvent(
        event = Event.CLICK_PROMO_GAME,
        data = MonitoringPayload.crossPromoPayload(gameType)
    )

    //dragons
    object ClickDragonsGameOverShare : MonitoringEvent(event = Event.CLICK_DRAGONS_GAMEOVER_SHARE)
    object ClickDragonsHint : MonitoringEvent(event = Event.CLICK_DRAGONS_HINT)
    object ClickDragonsPlaySpecialLevel : MonitoringEvent(event = Event.CLICK_PLAY_SPECIAL_LEVEL)

    object ClickBoosterDialogWatchAd : MonitoringEvent(event = Event.CLICK_BOOSTER_DIALOG_WATCH_AD)

    class BoosterUsed(
        boosterType: BoosterViewType
    ) : MonitoringEvent(
        event = Event.BOOSTER_USED.apply {
            /**
             * This writes onto Event.BOOSTER_USED itself, so the id that serialize produces
             * follows the most recently built BoosterUsed. For example, a type whose name is HINT
             * gives the postfix "booster_hint".
             */
            postfix = "booster_${boosterType.name.lowercase()}"
        }
    )

    /**
     * payload is data as given, and forbiddenDrivers is passed positionally as the fourth
     * argument.
     */
    override fun serialize(): AnalyticsEvent = AnalyticsEvent(
        type = AnalyticsEvent.Type.EVENT,
        id = event.toString(),
        payload = data,
        forbiddenDrivers,
    )
}
