/*
 * Callback contract for a tap on one cross-promoted game item.
 */
package com.aldatra.apps.secretbrain.ui.levelscompleted

import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameViewItem

interface CrossPromoGameClickListeners {
    fun onGameClicked(item: CrossPromoGameViewItem)
}
