/*
 * Rebuilds the game screen's single required argument, a GameLevel, from a navigation Bundle under
 * the key "gameLevel". That is the key the game level directions write. A missing key, a null
 * value, or a GameLevel type that is neither Parcelable nor Serializable each end in an exception
 * instead of a default.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import java.io.Serializable

data class GamePlayFragmentArgs(
    val gameLevel: GameLevel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamePlayFragmentArgs {
            // Uses this class's loader so the bundle can unparcel the app's own GameLevel class.
            bundle.classLoader = GamePlayFragmentArgs::class.java.classLoader
            val __gameLevel : GameLevel?
            if (bundle.containsKey("gameLevel")) {
                // The check is on the GameLevel class, not on the stored value, so it passes or
                // fails the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) ||
                        Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    __gameLevel = bundle.get("gameLevel") as GameLevel?
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__gameLevel == null) {
                    throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and does not have an android:defaultValue")
            }
            return GamePlayFragmentArgs(__gameLevel)
        }
    }
}
