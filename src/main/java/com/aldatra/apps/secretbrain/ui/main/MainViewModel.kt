/*
 * Drives the home screen by turning the level progress flow into a level label, a daily-reward
 * visibility flag and a reward countdown, and by routing button presses to navigation targets.
 * One-shot UI actions are posted as LiveData values wrapped in Event. On creation it launches two
 * coroutines. One reads the first progress value to decide whether to post an in-app review
 * command. The other runs the levels migration before checking whether to open the special-level
 * promo.
 */
package com.aldatra.apps.secretbrain.ui.main

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsRepository
import com.aldatra.apps.secretbrain.ui.dailyreward.data.DailyRewardManager
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.Event
import com.aldatra.utils.rating.InAppReviewManager
import com.dralelia.dragons.data.MergeDragonsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseViewModel(application) {

    private val inAppReviewManager = InAppReviewManager(application)
    val viewCommands = MutableLiveData<Event<ViewCommand>>()
    val promoDialogEvent = MutableLiveData<Event<Unit>>()

    private val levelsManager = LevelsManager.getInstance(application)
    private val dailyRewardManager = DailyRewardManager.getOrCreate(application)
    private val dataSourceRepository = DataSourceRepository.getInstance(application)

    private val levelProgress = levelsManager.progressFlow.asLiveData()
    /**
     * Progress is a zero-based index, so progress 4 shows the number 5; when no level exists at
     * that index, the promo description is shown instead.
     */
    val currentLevel = levelProgress.map { level ->
        if (levelsManager.hasLevelAt(level)) {
            application.getString(R.string.home_current_level_number, level + 1)
        } else {
            application.getString(R.string.merge_dragons_dialog_promo_level_description)
        }
    }

    /**
     * This is a separate LiveData from levelProgress, so it observes the flow independently;
     * progress 0 or 1 hides the reward and 2 or more shows it.
     */
    val isDailyRewardVisible = levelsManager.progressFlow.asLiveData().map { it >= 2 }

    /**
     * flatMapLatest drops the running duration flow whenever availability changes; while the
     * reward is available the countdown is a fixed 0, otherwise it follows
     * getDurationFlow(10_000).
     */
    val dailyRewardDurationMs = dailyRewardManager.availabilityFlow
        .flatMapLatest {
            if (it) flowOf(0L)
            else dailyRewardManager.getDurationFlow(10_000)
        }
        .asLiveData()

    override fun getCurrentScreen() =
        MonitoringScreen.HomeScreen

    sealed class ViewCommand {
        /**
         * The command carries a lambda rather than doing the work itself because the ViewModel
         * holds only the Application; the observer supplies the Activity that requestReview needs.
         */
        class StartInAppReviewFlow(val block: (Activity) -> Unit) : ViewCommand()
    }

    init {
        startInAppReviewFlow()
        // The promo check runs in this coroutine only after migration and the cache refill, so it
        // reads progress from migrated data.
        viewModelScope.launch {
            LevelsRepository.migrate(application)
            // Refills the levels cache from the migrated stage, which an earlier read may predate.
            levelsManager.questionsFlow.first()
            tryOpenSpecialLevelPromoDialog()
        }
    }

    fun navigateToSettings() {
        navigateTo(MainFragmentDirections.toSettings())
    }

    fun navigateToLevelsScreen() {
        navigateTo(MainFragmentDirections.toLevels())
    }

    fun playCurrentLevel() {
        // Before the LiveData has received its first value, this falls back to index 0.
        val level = levelProgress.value ?: 0
        if (levelsManager.hasLevelAt(level)) {
            navigateTo(MainFragmentDirections.toGameLevel(levelsManager.getLevelAt(level)))
        } else {
            navigateTo(MainFragmentDirections.toMergeDragons())
        }
    }

    fun showSpecialLevelPromo() {
        promoDialogEvent.postValue(Event(Unit))
    }

    fun navigateToDailyReward() {
        navigateTo(MainFragmentDirections.toDailyReward())
    }

    private fun startInAppReviewFlow() {
        viewModelScope.launch {
            val count = levelsManager.progressFlow.first()

            // A review is only requested within these progress ranges
            val shouldStartRating = (count in 10..20) or (count in 40..50)

            if (shouldStartRating) {
                viewCommands.postValue(Event(ViewCommand.StartInAppReviewFlow { activity ->
                    inAppReviewManager.requestReview(activity)
                }))
            }
        }
    }

    private suspend fun tryOpenSpecialLevelPromoDialog() {
        val promoShown = MergeDragonsRepository.mergeDragonsPromoSpecialLevelDialogShownFlow.first()

        // Once the promo has been recorded as shown, progress is not read at all; otherwise the
        // promo opens only at progress 5 or more.
        if (promoShown) {
            return
        } else if (levelsManager.progressFlow.first() >= 5) {
            navigateTo(MainFragmentDirections.toSpecialLevelPromo())
        }
    }
}
