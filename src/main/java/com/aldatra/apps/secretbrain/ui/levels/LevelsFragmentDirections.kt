/*
 * Builds the navigation action from the levels screen to gameplay, carrying one GameLevel
 * argument. The outer class has a private constructor, so the companion's factory is the only way
 * to get the action. The returned NavDirections gives the action id and a Bundle that is rebuilt
 * each time arguments is read.
 */
package com.aldatra.apps.secretbrain.ui.levels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.merge.dragons.magic.R
import java.io.Serializable

class LevelsFragmentDirections private constructor() {
    private data class ActionLevelsFragmentToGamePlayFragment(
        val gameLevel: GameLevel
    ) : NavDirections {
        override val actionId: Int = R.id.action_levelsFragment_to_gamePlayFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a GameLevel that implements both interfaces is
                // stored as Parcelable. If it implements neither, reading arguments throws.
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
        fun actionToGamePlayFragment(
            gameLevel: GameLevel,
        ): NavDirections =
            ActionLevelsFragmentToGamePlayFragment(
                gameLevel = gameLevel,
            )
    }
}
