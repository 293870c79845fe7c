/*
 * Runs the daily reward screen. The first tapped gift opens for free and turns all three
 * selectable flags on. Each later unopened gift is requested through showAdEvent and opens only
 * when the rewarded ad callback fires. Per-gift LiveData flags drive the view, while giftStatusMap
 * records which of indices 0 to 2 are open. On OK, the open count is added as hints and the claim
 * date is stored before navigating back.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.ads.rewarded.RewardedStatusCallback
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.dailyreward.data.DailyRewardManager
import com.aldatra.utils.Event
import com.aldatra.utils.eventContent
import kotlinx.coroutines.launch

class DailyRewardViewModel(
    application: Application,
    private val dailyRewardManager: DailyRewardManager,
    private val dataSourceRepository: DataSourceRepository,
) : BaseViewModel(application), RewardedStatusCallback {

    /**
     * Set by the first selectGift call; from then on every further gift goes through a rewarded
     * ad.
     */
    private var isGiftSelected: Boolean = false
    /**
     * True from requesting an ad for a gift until that gift is rewarded, so availability changes
     * in between can resend the request.
     */
    private var isAwaitingAd: Boolean = false

    val giftSelectedEvent = MutableLiveData<Event<Int>>()
    val showAdEvent = MutableLiveData<Event<Int>>()

    val firstGiftSelectable = MutableLiveData<Boolean>(false)
    val secondGiftSelectable = MutableLiveData<Boolean>(false)
    val thirdGiftSelectable = MutableLiveData<Boolean>(false)
    val firstGiftRevealed = MutableLiveData<Boolean>(false)
    val secondGiftRevealed = MutableLiveData<Boolean>(false)
    val thirdGiftRevealed = MutableLiveData<Boolean>(false)
    val initialProgress = MutableLiveData<Float>(0.7f)
    val targetProgress = MutableLiveData<Float>(0f)
    val canClaimReward: LiveData<Boolean> = dailyRewardManager.availabilityFlow.asLiveData()
    /**
     * Opened state per gift index; indices outside 0..2 have no entry, so after the first pick
     * selectGift ignores them.
     */
    private val giftStatusMap = hashMapOf<Int, Boolean>(0 to false, 1 to false, 2 to false)
    val giftOpenedState = MutableLiveData<Boolean>(false)

    fun selectGift(index: Int) {
        giftSelectedEvent.value = Event(index)
        val selectableDatas =
            listOf(firstGiftSelectable, secondGiftSelectable, thirdGiftSelectable)

        if (!isGiftSelected) {
            selectableDatas.forEach { data ->
                data.value = true
            }
            isGiftSelected = true
            // Every flag was just set true, so openGift's check passes for this index; for
            // example, index 1 reveals gift 1 and leaves gifts 0 and 2 selectable.
            openGift(index)
        } else {
            // Further gifts are opened only after watching a rewarded ad
            val isOpened = giftStatusMap[index]
            // Comparing with false skips both gifts already opened and indices missing from the
            // map.
            if (isOpened == false) {
                isAwaitingAd = true
                showAdEvent.value = Event(index)
            }
        }
    }

    private fun openGift(index: Int) {
        val selectableDatas =
            listOf(firstGiftSelectable, secondGiftSelectable, thirdGiftSelectable)
        val giftRevealedList = listOf(
            firstGiftRevealed,
            secondGiftRevealed,
            thirdGiftRevealed
        )
        // Only a gift still flagged selectable is opened, so repeating an index changes no state
        // but still sends the monitoring count.
        selectableDatas.forEachIndexed { i, data ->
            if (data.value == true && i == index) {
                data.value = false
                giftRevealedList[index].value = true
                giftStatusMap[index] = true
                giftOpenedState.value = true
            }
        }
        val openedCount = giftStatusMap.values.count { it }
        sendMonitoring(MonitoringAction.DailyRewardGiftOpened(openedCount))
    }

    fun onOkClick() {
        viewModelScope.launch {
            val openedCount = giftStatusMap.values.count { it }
            // Closing with nothing opened stores no date, so the reward stays claimable.
            if (openedCount <= 0) {
                navigateBack()
                return@launch
            }
            // One hint per opened gift, so opening all three adds 3 before the date is stored.
            dataSourceRepository.addHintsCount(openedCount)
            dailyRewardManager.saveLastRewardDate()

            navigateBack()
        }
    }

    override fun getCurrentScreen(): MonitoringScreen =
        MonitoringScreen.DailyRewardScreen

    override fun onRewardedVideoAdRewarded(placementName: String) {
        // The gift to open is the index last posted to showAdEvent, falling back to 0.
        val index = showAdEvent.value.eventContent() ?: 0
        openGift(index)
        isAwaitingAd = false
    }

    override fun onRewardedVideoAvailabilityChanged(status: Boolean) {
        if (status) {
            if (isAwaitingAd) {
                val index = showAdEvent.value.eventContent() ?: 0
                // Reposting the same index as a new Event lets the view retry the ad once one is
                // available.
                showAdEvent.value = Event(index)
            }
        }
    }


    class DailyRewardViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The manager and repository come from their shared instances, and modelClass is not
            // checked.
            return DailyRewardViewModel(
                application,
                DailyRewardManager.getOrCreate(application),
                DataSourceRepository.getInstance(application)
            ) as T
        }
    }
}
