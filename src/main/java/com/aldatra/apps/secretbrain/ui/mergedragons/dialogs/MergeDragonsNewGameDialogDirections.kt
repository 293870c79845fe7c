/*
 * Declares no navigation actions, and the private constructor blocks instantiation.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

class MergeDragonsNewGameDialogDirections private constructor() {
    companion object {

    }
}
