/*
 * Builds the NavDirections that screens pass to NavController.navigate. Each function pairs one
 * global action id with a Bundle that holds its arguments under fixed keys, and actions without
 * arguments use ActionOnlyNavDirections. The destination must read the same key strings, since the
 * Bundle is matched only by name.
 */
package com.aldatra.apps.secretbrain

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R

/**
 * The graph-wide actions of the navigation graph, in the form Safe Args generates.
 */
class NavGraphDirections private constructor() {

    /**
     * Carries any action id together with its argument Bundle, so this one private type serves
     * every action that takes arguments.
     */
    private data class ActionWithArguments(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        fun actionToGameLevel(gameLevel: GameLevel): NavDirections =
            ActionWithArguments(R.id.action_global_gamePlayFragment, bundleOf("gameLevel" to gameLevel))

        /**
         * Gives the same result as actionToGameLevel; both put the level under the key gameLevel.
         */
        fun toGameLevel(gameLevel: GameLevel): NavDirections = actionToGameLevel(gameLevel)

        /** The merge-dragons game, the special level offered after the last puzzle level. */
        fun toStartNewGame(startNewGame: Boolean = false): NavDirections =
            ActionWithArguments(R.id.action_global_mergeDragonsFragment, bundleOf("startNewGame" to startNewGame))

        /**
         * Four functions target the same merge-dragons action, and each sets a different Boolean
         * key while leaving the other keys out of the Bundle; for example, toMergeDragons(true)
         * yields only startLog = true.
         */
        fun toMergeDragons(startLog: Boolean = false): NavDirections =
            ActionWithArguments(R.id.action_global_mergeDragonsFragment, bundleOf("startLog" to startLog))

        fun actionPlaySpecialLevel(isPromoLevel: Boolean = false): NavDirections =
            ActionWithArguments(R.id.action_global_mergeDragonsFragment, bundleOf("isPromoLevel" to isPromoLevel))

        fun actionToMergeDragons(needShowAdInWin: Boolean = false): NavDirections =
            ActionWithArguments(R.id.action_global_mergeDragonsFragment, bundleOf("needShowAdInWin" to needShowAdInWin))

        /** The special-level promo dialog. */
        fun toSpecialLevelPromo(): NavDirections = ActionOnlyNavDirections(R.id.action_global_promoLevelDialog)

        /**
         * Both values go into one Bundle, under boosterCount and boosterType.
         */
        fun actionToBooster(boosterCount: Int, boosterType: BoosterViewType): NavDirections =
            ActionWithArguments(R.id.action_global_boosterFragment, bundleOf("boosterCount" to boosterCount, "boosterType" to boosterType))

        fun actionToMainMenu(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mainFragment)
    }
}
