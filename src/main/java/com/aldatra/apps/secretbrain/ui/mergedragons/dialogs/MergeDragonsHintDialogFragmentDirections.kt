/*
 * Empty directions holder, since the hint dialog declares no outgoing navigation actions.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

class MergeDragonsHintDialogFragmentDirections {
    companion object {
    }
}
