/*
 * Carries the single navigation argument for the merge-dragons screen. It rebuilds it from a
 * Bundle, reading the startNewGame flag and using false when the key is absent.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons

import android.os.Bundle
import androidx.navigation.NavArgs

data class MergeDragonsFragmentArgs(
  val startNewGame: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MergeDragonsFragmentArgs {
      // The class loader is set before any value is read, so bundled values resolve against this
      // module's classes.
      bundle.classLoader = MergeDragonsFragmentArgs::class.java.classLoader
      val __startNewGame : Boolean
      if (bundle.containsKey("startNewGame")) {
        __startNewGame = bundle.getBoolean("startNewGame")
      } else {
        __startNewGame = false
      }
      return MergeDragonsFragmentArgs(__startNewGame)
    }
  }
}
