/*
 * Builds the shared data maps for level and cross-promo tracking, keeping the key names in one
 * place.
 */
package com.aldatra.apps.secretbrain.analytics.monitoring

import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameType

object MonitoringPayload {

    private const val LEVEL = "level"
    private const val LEVEL_TRACKING_NAME = "levelTrackingName"
    private const val PROMO_GAME_TYPE = "promo_game_type"

    /**
     * The display number is sent as text, so level 7 gives "level" to "7".
     */
    fun levelPayload(level: GameLevel) = mapOf(
        LEVEL to level.getDisplayLevelNumber().toString(),
        LEVEL_TRACKING_NAME to level.trackingLevelName
    )

    fun crossPromoPayload(gameType: CrossPromoGameType) = mapOf(
        PROMO_GAME_TYPE to gameType.name
    )
}
