/*
 * Builds the NavDirections used to leave the main screen, reached only through the companion
 * because the constructor is private. The game level, dragons and promo routes delegate to the
 * graph-wide NavGraphDirections. The other three wrap fixed action IDs.
 */
package com.aldatra.apps.secretbrain.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.apps.secretbrain.NavGraphDirections
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.merge.dragons.magic.R

class MainFragmentDirections private constructor() {
    companion object {
        /**
         * navigation to game level screen
         * @param gameLevel level to open
         */
        fun toGameLevel(gameLevel: GameLevel): NavDirections =
            NavGraphDirections.toGameLevel(gameLevel)

        /**
         * startLog is passed through unchanged and is false when the caller omits it.
         */
        fun toMergeDragons(startLog: Boolean = false): NavDirections =
            NavGraphDirections.toMergeDragons(startLog)

        fun toSpecialLevelPromo(): NavDirections =
            NavGraphDirections.toSpecialLevelPromo()

        /**
         * ActionOnlyNavDirections holds only the action ID, so these routes send no arguments.
         */
        fun toDailyReward(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_dailyRewardFragment)

        fun toLevels(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_levelsFragment)

        fun toSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_settingsFragment)
    }
}
