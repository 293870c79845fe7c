/*
 * Holds the two arguments the booster dialog receives and rebuilds them from a navigation Bundle.
 * fromBundle reads boosterCount and then boosterType, and throws if either is missing or if
 * boosterType is null.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.core.view.booster.BoosterViewType
import java.io.Serializable

data class MergeDragonsBoosterDialogFragmentArgs(
    val boosterCount: Int,
    val boosterType: BoosterViewType
) : NavArgs {

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle):
                MergeDragonsBoosterDialogFragmentArgs {
            // The class loader is set first so that bundle.get can unmarshal a Parcelable
            // BoosterViewType defined in this app.
            bundle.setClassLoader(MergeDragonsBoosterDialogFragmentArgs::class.java.classLoader)
            val __boosterCount : Int
            // getInt is reached only after containsKey, because a missing key would otherwise read
            // silently as 0.
            if (bundle.containsKey("boosterCount")) {
                __boosterCount = bundle.getInt("boosterCount")
            } else {
                throw IllegalArgumentException("Required argument \"boosterCount\" is missing and does not have an android:defaultValue")
            }
            val __boosterType : BoosterViewType?
            if (bundle.containsKey("boosterType")) {
                // This type check runs at runtime, so a BoosterViewType that is neither Parcelable
                // nor Serializable ends in UnsupportedOperationException rather than a failed
                // cast.
                if (Parcelable::class.java.isAssignableFrom(BoosterViewType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
                    __boosterType = bundle.get("boosterType") as BoosterViewType?
                } else {
                    throw UnsupportedOperationException(BoosterViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails here, because the property is
                // non-null and the nullable cast above lets null through.
                if (__boosterType == null) {
                    throw IllegalArgumentException("Argument \"boosterType\" is marked as non-null but " +
                            "was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boosterType\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return MergeDragonsBoosterDialogFragmentArgs(__boosterCount, __boosterType)
        }
    }
}
