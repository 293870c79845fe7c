/*
 * Receives a click on the merge-dragons header of the levels list.
 */
package com.aldatra.apps.secretbrain.ui.levels

interface MergeDragonClickListeners {
    fun onMergeDragonsClick()
}
