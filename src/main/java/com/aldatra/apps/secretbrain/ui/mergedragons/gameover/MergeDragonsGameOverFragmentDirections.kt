/*
 * Describes the navigation action from game over back to play, which carries a startNewGame flag.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.gameover

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldatra.merge.dragons.magic.R

/**
 * The private constructor leaves the companion factory as the only way to get the action.
 */
class MergeDragonsGameOverFragmentDirections private constructor() {
    private data class ActionGameOverToPlayAgain(
        val startNewGame: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_game_over_to_play_again

        /**
         * Each read builds a new Bundle. The key "startNewGame" must match the name the
         * destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("startNewGame", this.startNewGame)
                return result
            }
    }

    companion object {
        fun actionGameOverToPlayAgain(startNewGame: Boolean): NavDirections =
        ActionGameOverToPlayAgain(startNewGame)
    }
}
