/*
 * Builds the navigation actions that leave the game screen. Hint and win actions carry the current
 * GameLevel in a bundle. Booster, main menu and level actions are passed on unchanged to
 * NavGraphDirections, so every screen shares their routes and argument formats. The class has a
 * private constructor, so actions are made only through the companion functions.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.apps.secretbrain.NavGraphDirections
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import java.io.Serializable

class GamePlayFragmentDirections private constructor() {
    /**
     * The level is written under "gameLevel", the key the hint screen reads. The bundle is built
     * again each time arguments is read.
     */
    private data class ActionGamePlayFragmentToHintFragment(
        val gameLevel: GameLevel
    ) : NavDirections {
        override val actionId: Int = R.id.action_gamePlayFragment_to_hintFragment
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If GameLevel is both Parcelable and Serializable, the Parcelable branch wins
                // because it is checked first.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putParcelable("gameLevel", this.gameLevel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putSerializable("gameLevel", this.gameLevel as Serializable)
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToHintFragment(gameLevel: GameLevel): NavDirections =
            ActionGamePlayFragmentToHintFragment(gameLevel)

        /** To the win screen of the solved level; WinLevelFragmentArgs reads "gameLevel". */
        fun actionToWinLevelFragment(gameLevel: GameLevel): NavDirections =
            object : NavDirections {
                override val actionId: Int = R.id.action_gamePlayFragment_to_winLevelFragment
                // Unlike the hint action, this bundle is built once when the action is created,
                // and it stores the level only as Parcelable.
                override val arguments: Bundle = Bundle().apply { putParcelable("gameLevel", gameLevel) }
            }

        /**
         * The booster count and type pass straight through to the app-wide booster action.
         */
        fun actionToBooster(boosterCount: Int, boosterType: BoosterViewType): NavDirections =
            NavGraphDirections.actionToBooster(boosterCount, boosterType)

        fun actionToMainMenu(): NavDirections = NavGraphDirections.actionToMainMenu()

        fun actionToGameLevel(gameLevel: GameLevel): NavDirections =
            NavGraphDirections.actionToGameLevel(gameLevel)
    }
}
