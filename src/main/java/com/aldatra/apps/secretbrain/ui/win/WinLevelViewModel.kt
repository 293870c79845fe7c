/*
 * Drives the screen shown after a level is won. It exposes LiveData for the reward title, ad
 * availability, daily-reward visibility and countdown, and turns clicks into navigation,
 * monitoring and one-shot events. Construction fixes the title and, on two set levels, queues an
 * in-app review command. Moving on to a next level may then raise the inherited fullscreen-ad
 * event, while the rewarded-ad callbacks add a hint in the background.
 */
package com.aldatra.apps.secretbrain.ui.win

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.ads.rewarded.RewardedStatusCallback
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.dailyreward.data.DailyRewardManager
import com.aldatra.apps.secretbrain.ui.win.reward.GameRewardTitleProvider
import com.aldatra.apps.secretbrain.ui.win.reward.GameRewardTitleProviderImpl
import com.aldatra.utils.Event
import com.aldatra.utils.rating.InAppReviewManager
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

class WinLevelViewModel(
    application: Application,
    private val gameLevel: GameLevel,
    gameRewardTitleProvider: GameRewardTitleProvider,
    private val levelsManager: LevelsManager,
    private val inAppReviewManager: InAppReviewManager,
    private val dataSourceRepository: DataSourceRepository,
    private val dailyRewardManager: DailyRewardManager,
) : BaseViewModel(application), RewardedStatusCallback {

    /**
     * One-shot commands for the view; this must stay declared above the init block, because
     * property initializers and init run in order and startInAppReviewFlow writes here during
     * construction.
     */
    val commands: MutableLiveData<Event<ViewCommand>> = MutableLiveData()

    /**
     * The provider draws a fresh random title on every read, but it is read only here, so the
     * title stays the same for this view model's lifetime.
     */
    val rewardTitle: MutableLiveData<String> = MutableLiveData(gameRewardTitleProvider.rewardTitle)

    val plusHintEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val adAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True once progress reaches MIN_LEVELS_TO_SHOW_DAILY_REWARD, so progress 3 gives false and 4
     * gives true.
     */
    val isDailyRewardVisible: LiveData<Boolean> =
        levelsManager.progressFlow.asLiveData().map { it >= MIN_LEVELS_TO_SHOW_DAILY_REWARD }

    // Zero while the daily reward is available, otherwise the remaining countdown
    val dailyRewardDurationMs: LiveData<Long> =
        dailyRewardManager.availabilityFlow.flatMapLatest { if (it) flowOf(0L) else dailyRewardManager.getDurationFlow(10000L) }
            .asLiveData()


    /**
     * Past MIN_LEVEL_TO_SHOW_ADS, this fires when the display number is a multiple of
     * DISPLAY_ADS_LEVEL_INTERVAL. With an interval of 1 the modulo is always 0, so level 3 is
     * skipped and levels 4, 5 and 6 all fire.
     */
    private fun maybeShowFullscreenAds() {
        if (gameLevel.getDisplayLevelNumber() > MIN_LEVEL_TO_SHOW_ADS && gameLevel.getDisplayLevelNumber() % DISPLAY_ADS_LEVEL_INTERVAL == 0) {
            Timber.v("showFullscreenAds level = ${gameLevel.getDisplayLevelNumber()}")
            fullscreenAdEvent.value = Event("BetweenLevels")
        }
    }

    init {
        startInAppReviewFlow()
    }

    /**
     * Only display levels 9 and 51 match. The command carries a lambda, so the view supplies the
     * Activity when it runs it and this view model holds no Activity reference.
     */
    private fun startInAppReviewFlow() {
        if (gameLevel.getDisplayLevelNumber() == FIRST_IN_APP_REVIEW_FLOW_LEVEL
            || gameLevel.getDisplayLevelNumber() == SECOND_IN_APP_REVIEW_FLOW_LEVEL
        ) {
            commands.value = Event(ViewCommand.StartInAppReviewFlow {
                inAppReviewManager.requestReview(it)
            })
        }
    }

    override fun getCurrentScreen() = MonitoringScreen.WinLevelScreen(gameLevel)

    fun onPlusHintClicked() {
        sendMonitoring(MonitoringEvent.ClickWinLevelPlusHint(gameLevel))
        plusHintEvents.value = Event(Unit)
    }

    fun navigateToDailyReward() {
        navigateTo(WinLevelFragmentDirections.actionToDailyReward())
    }

    fun navigateToNextLevel() {
        // On the last level there is no next level, so the merge-dragons game opens and the ad
        // check is skipped.
        if (levelsManager.isLastLevel(gameLevel)) {
            navigateTo(WinLevelFragmentDirections.actionToMergeDragons())
            return
        }
        navigateTo(WinLevelFragmentDirections.actionToGameLevel(levelsManager.getNextLevel(gameLevel)))
        maybeShowFullscreenAds()
    }

    /**
     * This writes the same LiveData as onRewardedVideoAvailabilityChanged, so whichever call runs
     * last sets what the view observes.
     */
    fun setAdAvailable(isAvailable: Boolean) {
        adAvailable.value = isAvailable
    }

    /**
     * The monitoring event is sent at once. The hint increment runs as a coroutine in
     * viewModelScope and is cancelled if the view model is cleared before it finishes.
     */
    override fun onRewardedVideoAdRewarded(placementName: String) {
        sendMonitoring(MonitoringAction.AdRewardedWinScreen(gameLevel))
        viewModelScope.launch {
            dataSourceRepository.incrementHintsCount()
        }
    }

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        adAvailable.value = isAvailable
    }

    sealed class ViewCommand {
        class StartInAppReviewFlow(val block: (Activity) -> Unit) : ViewCommand()
    }

    /**
     * All but MIN_LEVELS_TO_SHOW_DAILY_REWARD are compared with the level's display number; that
     * one is compared with the progress value from levelsManager.
     */
    companion object {
        private const val MIN_LEVEL_TO_SHOW_ADS = 3
        private const val DISPLAY_ADS_LEVEL_INTERVAL = 1
        private const val MIN_LEVELS_TO_SHOW_DAILY_REWARD = 4
        private const val FIRST_IN_APP_REVIEW_FLOW_LEVEL = 9
        private const val SECOND_IN_APP_REVIEW_FLOW_LEVEL = 51
    }

    /**
     * Builds the view model with concrete dependencies whatever class is requested; the unchecked
     * cast assumes callers ask only for WinLevelViewModel.
     */
    class WinViewModelFactory(
        private val application: Application,
        private val gameLevel: GameLevel,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WinLevelViewModel(
                application,
                gameLevel,
                GameRewardTitleProviderImpl(application.resources),
                LevelsManager.getInstance(application),
                InAppReviewManager(application),
                DataSourceRepository.getInstance(application),
                DailyRewardManager.getOrCreate(application)
            ) as T
        }
    }
}
