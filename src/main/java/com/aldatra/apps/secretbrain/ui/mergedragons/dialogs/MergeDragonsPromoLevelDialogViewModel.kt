/*
 * Drives the promo special level dialog. On creation it stores in the repository that the dialog
 * has been shown. Its handlers then either navigate back or open the special level flagged as a
 * promo level while logging the click.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.dralelia.dragons.data.MergeDragonsRepository

import kotlinx.coroutines.launch

class MergeDragonsPromoLevelDialogViewModel(application: Application) :
    BaseViewModel(
        application,
    ) {
    /**
     * The shown state is written when the view model is created, not on a click. This way closing
     * the dialog also counts as having seen it.
     */
    init {
        viewModelScope.launch {
            MergeDragonsRepository.setMergeDragonsPromoSpecialLevelDialogShownState(true)
        }
    }

    override fun getCurrentScreen(): MonitoringScreen =
        MonitoringScreen.MergeDragonsTrySpecialLevelScreen

    fun onCloseClicked() {
        navigateBack()
    }

    /**
     * Navigation is requested before the monitoring event is sent, and the event is sent even
     * though this screen is leaving.
     */
    fun onPlaySpecialLevelClicked() {
        navigateTo(
            MergeDragonsPromoLevelDialogFragmentDirections.actionPlaySpecialLevel(isPromoLevel = true),
        )
        sendMonitoring(MonitoringEvent.ClickDragonsPlaySpecialLevel)
    }
}
