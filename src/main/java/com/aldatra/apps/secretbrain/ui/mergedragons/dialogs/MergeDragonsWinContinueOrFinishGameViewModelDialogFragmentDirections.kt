/*
 * Empty holder with a private constructor and a bare companion object.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

class MergeDragonsWinContinueOrFinishGameViewModelDialogFragmentDirections private constructor() {
  companion object 
}
