/*
 * Builds the NavDirections for each navigation action that leaves the merge-dragons screen.
 * Actions without values use ActionOnlyNavDirections. The add-booster and game-over actions wrap
 * their values in private data classes, and each access to their arguments getter packs a fresh
 * Bundle. toStartNewGame hands off to the graph-wide NavGraphDirections action instead of a local
 * one.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.apps.secretbrain.NavGraphDirections
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MergeDragonsFragmentDirections private constructor() {
  /**
   * Because this is a data class, two directions with the same count and type compare equal.
   */
  private data class ActionMergeDragonsToAddBooster(
    val boosterCount: Int,
    val boosterType: BoosterViewType
  ) : NavDirections {
    override val actionId: Int = R.id.action_merge_dragons_to_add_booster

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("boosterCount", this.boosterCount)
        // The Bundle writer is chosen from the interfaces BoosterViewType implements, and
        // Parcelable is checked before Serializable. If the type implements neither, every read of
        // arguments throws instead of building a Bundle.
        if (Parcelable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
          result.putParcelable("boosterType", this.boosterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
          result.putSerializable("boosterType", this.boosterType as Serializable)
        } else {
          throw UnsupportedOperationException(BoosterViewType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionMergeDragonsToGameOver(
    val score: Long,
    val biggestTile: Int,
    val isWin: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_merge_dragons_to_game_over

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These key names must match the ones the game-over destination reads; score travels as a
        // Long and biggestTile as an Int.
        result.putLong("score", this.score)
        result.putInt("biggestTile", this.biggestTile)
        result.putBoolean("isWin", this.isWin)
        return result
      }
  }

  companion object {
    public fun actionToNewGame(): NavDirections =
        ActionOnlyNavDirections(R.id.action_merge_dragons_to_new_game)

    /**
     * The default of false matches the fallback that MergeDragonsFragmentArgs uses when the key is
     * absent.
     */
    public fun toStartNewGame(startNewGame: Boolean = false): NavDirections = NavGraphDirections.toStartNewGame(startNewGame)

    public fun actionToTutorial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_merge_dragons_to_tutorial)

    public fun actionToHint(): NavDirections =
        ActionOnlyNavDirections(R.id.action_merge_dragons_to_hint)

    public fun actionToGameOverOrUndo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_merge_dragons_to_game_over_or_undo)

    public fun actionToWinContinueOrGameOver(): NavDirections =
        ActionOnlyNavDirections(R.id.action_merge_dragons_to_win_continue_or_game_over)

    /**
     * Callers get the plain NavDirections interface, so the data class stays hidden.
     */
    public fun actionToAddBooster(boosterCount: Int, boosterType: BoosterViewType): NavDirections =
        ActionMergeDragonsToAddBooster(boosterCount, boosterType)

    public fun actionToGameOver(
      score: Long,
      biggestTile: Int,
      isWin: Boolean
    ): NavDirections = ActionMergeDragonsToGameOver(score, biggestTile, isWin)
  }
}
