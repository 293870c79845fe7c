/*
 * Backs the claim-reward dialog: it works out the reward count from the remote booster config and
 * turns the claim and close buttons into a claim event or back navigation.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.remoteconfig.ConfigRepository
import com.aldatra.core.view.booster.BoosterConfigManager
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.utils.Event

class MergeDragonsClaimRewardViewModel(application: Application) :
    BaseViewModel(application) {

    val claimEvent = MutableLiveData<Event<Unit>>()

    override fun getCurrentScreen(): MonitoringScreen =
        MonitoringScreen.MergeDragonAchievedClaimRewardScreen

    /**
     * Boosters granted for the reward, with the gameplay screen's fallbacks: 2 move-back, 1 clean.
     */
    fun getRewardCount(type: BoosterViewType): Int =
        BoosterConfigManager(ConfigRepository.getInstance().getBoostersConfig())
            .getRewardCount(type, if (type == BoosterViewType.Back) 2 else 1)

    fun onClaimClicked() {
        // Uses setValue, so this must be called on the main thread.
        claimEvent.value = Event(Unit)
    }

    fun onCloseClicked() {
        navigateBack()
    }
}
