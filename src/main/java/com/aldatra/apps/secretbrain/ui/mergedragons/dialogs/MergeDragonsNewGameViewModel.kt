/*
 * Backs the new-game dialog. postNewGameEvent puts a one-off Event on newGameEvent, which the
 * dialog observes to notify the previous screen.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.utils.Event

class MergeDragonsNewGameViewModel(
    application: Application
) : BaseViewModel(application) {
    val newGameEvent = MutableLiveData<Event<Unit>>()

    /**
     * onResumeClicked does not emit newGameEvent; it only navigates back.
     */
    fun onResumeClicked() {
        navigateBack()
    }

    fun postNewGameEvent() {
        // postValue may be called from any thread. Observers see only the latest value.
        newGameEvent.postValue(Event(Unit))
    }
}
