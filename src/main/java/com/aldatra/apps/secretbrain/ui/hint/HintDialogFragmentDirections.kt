/*
 * Declares no navigation actions from the hint dialog, and cannot be instantiated.
 */
package com.aldatra.apps.secretbrain.ui.hint

class HintDialogFragmentDirections private constructor() {
    companion object {
    }
}
