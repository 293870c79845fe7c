/*
 * Holds the continue and finish signals for the post-win choice. Each notify call publishes a
 * fresh Event to the matching LiveData.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.utils.Event

class MergeDragonsWinContinueOrFinishGameViewModel(application: Application) :
    BaseViewModel(application) {
    val continueEvent = MutableLiveData<Event<Unit>>()
    val finishEvent = MutableLiveData<Event<Unit>>()

    fun notifyContinue() {
        continueEvent.value = Event(Unit)
    }

    /**
     * Like notifyContinue, this uses setValue and so must be called on the main thread.
     */
    fun notifyFinish() {
        finishEvent.value = Event(Unit)
    }
}
