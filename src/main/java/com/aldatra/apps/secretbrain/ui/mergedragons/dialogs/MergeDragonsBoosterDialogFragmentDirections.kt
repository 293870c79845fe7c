/*
 * Empty directions holder, since the booster dialog declares no outgoing navigation actions.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

class MergeDragonsBoosterDialogFragmentDirections {
    companion object {
    }
}
