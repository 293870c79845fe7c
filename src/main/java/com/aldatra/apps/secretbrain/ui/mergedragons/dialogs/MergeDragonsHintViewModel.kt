/*
 * View model for the hint dialog, whose only action, close, navigates back through BaseViewModel.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel

class MergeDragonsHintViewModel(application: Application) :
    BaseViewModel(application) {

    fun onCloseClicked() {
        navigateBack()
    }
}
