/*
 * Holds the two signals for the game-over-or-undo dialog. Each notify call publishes a fresh Event
 * to its LiveData for observers to react to.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.utils.Event

class MergeDragonsUndoFinishGameViewModel(application: Application) :
    BaseViewModel(application) {
    val undoEvent = MutableLiveData<Event<Unit>>()
    val gameOverEvent = MutableLiveData<Event<Unit>>()

    fun notifyUndo() {
        // Assigning value is setValue, so this must run on the main thread.
        undoEvent.value = Event(Unit)
    }

    fun notifyGameOver() {
        gameOverEvent.value = Event(Unit)
    }
}
