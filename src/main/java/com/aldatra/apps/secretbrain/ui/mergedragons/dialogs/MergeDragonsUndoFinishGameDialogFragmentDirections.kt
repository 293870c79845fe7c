/*
 * Describes a navigation action to the game over destination that carries the final score, biggest
 * tile and win flag as arguments.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle

import androidx.navigation.NavDirections

import com.aldatra.merge.dragons.magic.R

class MergeDragonsUndoFinishGameDialogFragmentDirections private constructor() {
    private data class ActionMergeDragonsToGameOver(
        val score: Long,
        val biggestTile: Int,
        val isWin: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_merge_dragons_to_game_over

        /**
         * A new Bundle is built from the current property values on every read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("score", score)
                putInt("biggestTile", biggestTile)
                putBoolean("isWin", isWin)
            }
    }

    companion object {
    }
}
