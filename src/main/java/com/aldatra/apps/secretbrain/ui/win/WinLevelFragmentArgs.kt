/*
 * Holds the level handed to the win screen and rebuilds it from a navigation Bundle. fromBundle
 * requires the "gameLevel" key and a type Bundle can store, and rejects null, so any returned
 * instance carries a non-null level.
 */
package com.aldatra.apps.secretbrain.ui.win

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import java.io.Serializable

data class WinLevelFragmentArgs(val gameLevel: GameLevel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WinLevelFragmentArgs {
            // Setting the class loader before reading lets the bundle unmarshal GameLevel when it
            // is Parcelable.
            bundle.classLoader = WinLevelFragmentArgs::class.java.classLoader
            val __gameLevel : GameLevel?
            if (bundle.containsKey("gameLevel")) {
                // This is checked at runtime on each call; a type that is neither throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) || Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    __gameLevel = bundle.get("gameLevel") as GameLevel?
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__gameLevel == null) {
                    throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key fails here instead of yielding a null level.
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and does not have an android:defaultValue")
            }
            return WinLevelFragmentArgs(__gameLevel)
        }
    }
}
