/*
 * Holds the hint dialog's single required navigation argument and rebuilds it from a Bundle,
 * throwing an exception instead of using a default when the value is unusable.
 */
package com.aldatra.apps.secretbrain.ui.hint

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import java.io.Serializable

data class HintDialogFragmentArgs(
    val gameLevel: GameLevel,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HintDialogFragmentArgs {
            // Without the app's class loader, the bundle may not be able to unmarshal the
            // GameLevel type.
            bundle.classLoader = HintDialogFragmentArgs::class.java.classLoader
            val __gameLevel: GameLevel
            if (bundle.containsKey("gameLevel")) {
                // Reading GameLevel from the bundle requires it to be Parcelable or Serializable;
                // otherwise UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) ||
                    Serializable::class.java.isAssignableFrom(GameLevel::class.java)
                ) {
                    // A key that is present but holds null is rejected just like a missing key.
                    __gameLevel = bundle.get("gameLevel") as GameLevel? ?: throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and does not have an android:defaultValue")
            }
            return HintDialogFragmentArgs(__gameLevel)
        }
    }
}
