/*
 * Gives the promo level dialog its route to the app-wide special level action, forwarding the
 * promo flag unchanged.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import androidx.navigation.NavDirections

import com.aldatra.apps.secretbrain.NavGraphDirections

class MergeDragonsPromoLevelDialogFragmentDirections private constructor() {
  companion object {
    fun actionPlaySpecialLevel(isPromoLevel: Boolean = false): NavDirections =
        NavGraphDirections.actionPlaySpecialLevel(isPromoLevel)
  }
}
