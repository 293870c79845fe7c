/*
 * View model for the booster dialog. The close click navigates back, and the watch-ad click sends
 * a monitoring event and then posts a watchAdEvent for the view to act on.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.utils.Event

class MergeDragonsBoosterDialogViewModel(application: Application) :
    BaseViewModel(application) {

    val watchAdEvent = MutableLiveData<Event<Unit>>()

    fun onCloseClicked() {
       navigateBack()
    }

    fun onWatchAdClicked() {
        sendMonitoring(MonitoringEvent.ClickBoosterDialogWatchAd)
        watchAdEvent.value = Event(Unit)
    }
}
