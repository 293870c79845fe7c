/*
 * Lists the destinations reachable from the win screen: two delegate to graph-wide actions and one
 * is a local action with no arguments.
 */
package com.aldatra.apps.secretbrain.ui.win

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.apps.secretbrain.NavGraphDirections
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.merge.dragons.magic.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class WinLevelFragmentDirections private constructor() {
    companion object {
        fun actionToGameLevel(gameLevel: GameLevel) : NavDirections {
            return NavGraphDirections.actionToGameLevel(gameLevel)
        }

        /**
         * When omitted, false is passed to the graph action.
         */
        fun actionToMergeDragons(needShowAdInWin: Boolean = false) : NavDirections {
            return NavGraphDirections.actionToMergeDragons(needShowAdInWin)
        }

        fun actionToDailyReward(): NavDirections = ActionOnlyNavDirections(R.id.action_winLevelFragment_to_dailyRewardFragment)
    }
}
