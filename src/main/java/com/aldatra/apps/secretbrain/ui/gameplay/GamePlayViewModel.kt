/*
 * ViewModel for a gameplay screen that shows levels as web pages and tracks hints, skips and
 * rewarded ads. setCurrentLevel stores the level and posts its URL through scriptEvents. The page
 * reports a solved question through WebAppInterface, which leads to onNextQuestion, the level
 * status update and the win screen. Hint state combines the hint count and the set of level names
 * from gamePlayManager, and a hint click either opens hints, spends one or requests an ad. Rewards
 * come back through onRewardedVideoAdRewarded by placement name, and most members need
 * setCurrentLevel to have run first, since requireCurrentLevel fails otherwise.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

import android.app.Application
import android.view.Surface
import android.webkit.JavascriptInterface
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
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler
import com.aldatra.apps.secretbrain.ui.gameplay.sensor.SimpleOrientationEventListener
import com.aldatra.apps.secretbrain.ui.main.MainFragmentDirections
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.ironsource.mediationsdk.IronSource
import com.dralelia.dragons.data.MergeDragonsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class GamePlayViewModel(
    application: Application,
    private val gamePlayManager: GamePlayManager,
    private val levelsManager: LevelsManager,
) : BaseViewModel(application), ToolbarHandler, RewardedStatusCallback {

    /**
     * Carries an ad placement name, "GamePlayHints" or "SkipLevel"; onRewardedVideoAdRewarded
     * matches on these same strings, so they must stay the same in both places.
     */
    val adRequests = MutableLiveData<Event<String>>()
    /**
     * Carries either a level URL from buildUrl or a "javascript:" call for the page;
     * postScriptEvent sets it with value, so it must run on the main thread.
     */
    val scriptEvents = MutableLiveData<Event<String>>()

    private val currentLevel = MutableLiveData<GameLevel>()
    val currentLevelTitle: LiveData<String> = currentLevel.map {
        getApplication<Application>().getString(R.string.home_current_level_number, it.getDisplayLevelNumber())
    }

    val rewardedAvailable = MutableLiveData(IronSource.isRewardedVideoAvailable())
    val skipEnabled = MutableLiveData(true)
    val skipLoading = MutableLiveData(false)
    private var orientationListener: SimpleOrientationEventListener? = null

    /**
     * Each emission calls requireCurrentLevel, so a level must be set before this is observed. The
     * level's own name in the set wins over the count: with count 3 and the name absent the state
     * is HintCountToShow(3), and with count 0 it is AdState.
     */
    private val hintState: LiveData<GamePlayState.HintState> =
        combine(
            gamePlayManager.observeHintCount(),
            gamePlayManager.observeHintState()
        ) { hintCount, hintStateSet ->
            val shouldShowHint =
                (hintStateSet.contains(requireCurrentLevel().trackingLevelName))
            if (shouldShowHint) {
                GamePlayState.HintState.HintAvailableToShow
            } else if (hintCount == 0) {
                GamePlayState.HintState.AdState
            } else {
                GamePlayState.HintState.HintCountToShow(hintCount)
            }
        }.asLiveData()

    /**
     * True in the two states that show no number, since hintLabelTitle is empty then.
     */
    val iconHintAvailable: LiveData<Boolean> = hintState.map {
        it == GamePlayState.HintState.HintAvailableToShow
                || it == GamePlayState.HintState.AdState
    }

    val adStateAvailable: LiveData<Boolean> = hintState.map {
        it == GamePlayState.HintState.AdState
    }

    val hintLabelTitle: LiveData<String> = hintState.map {
        when (it) {
            GamePlayState.HintState.AdState, GamePlayState.HintState.HintAvailableToShow -> ""
            is GamePlayState.HintState.HintCountToShow -> it.count.toString()
        }
    }

    init {
        getScreenState().postValue(Event(Unit))
    }

    private fun logLevelPassed(level: GameLevel) {
        val by5Action = MonitoringAction.LevelPassedByFive(level)
        // The by-five event is sent only when isMultipleOfFive is true; the plain passed event is always
        // sent.
        if (by5Action.isMultipleOfFive) {
            sendMonitoring(by5Action)
        }
        sendMonitoring(MonitoringAction.LevelPassed(level))
    }

    /**
     * Throws while no level has been set yet.
     */
    private fun requireCurrentLevel(): GameLevel {
        return currentLevel.value!!
    }

    /**
     * True only if no rewarded video is loaded and there is no network; either one alone lets the
     * skip go on to an ad request.
     */
    private fun isAdUnavailable(): Boolean {
        val networkAvailable = AppUtils.isNetworkAvailable(getApplication())
        return !IronSource.isRewardedVideoAvailable() && !networkAvailable
    }

    private fun postScriptEvent(event: String) {
        scriptEvents.value = Event(event)
    }

    private fun navigateToHints() {
        navigateTo(GamePlayFragmentDirections.actionToHintFragment(requireCurrentLevel()))
    }

    private fun startOrientationListener() {
        // A restart or a new view sets the level again: the listener before it stops first.
        orientationListener?.disable()
        // Only bonus levels start this listener, and the level is finished by turning the device.
        orientationListener = object : SimpleOrientationEventListener(getApplication()) {
            override fun onRotationChanged(oldRotation: Int, rotation: Int) {
                // The bonus level is completed by turning the device into this rotation
                if (rotation == Surface.ROTATION_270) {
                    postScriptEvent("javascript:onRightLevelComplete()")
                    // Stops after the first match, so the completion script is posted once per
                    // start.
                    disable()
                }
                Timber.d("onChanged = $rotation")
            }
        }.apply { enable() }
    }

    override fun onCleared() {
        super.onCleared()
        orientationListener?.disable()
    }

    override fun getCurrentScreen(): MonitoringScreen.GamePlayScreen =
        MonitoringScreen.GamePlayScreen(requireCurrentLevel())

    override fun onNavigationClick() {
        // Reads the current value of the promo flag; until it is true, the back button opens the
        // special level promo instead of going back.
        viewModelScope.launch {
            val promoLevelClosed =
                MergeDragonsRepository.mergeDragonsPromoSpecialLevelDialogShownFlow.first()
            if (!promoLevelClosed) navigateTo(MainFragmentDirections.toSpecialLevelPromo())
            else navigateBack()
        }
    }

    fun openHomeScreen() {
        navigateTo(GamePlayFragmentDirections.actionToMainMenu())
    }

    /**
     * The reward is logged for every placement, and a name other than the two below does nothing
     * more.
     */
    override fun onRewardedVideoAdRewarded(placementName: String) {
        sendMonitoring(MonitoringAction.AdRewarded(requireCurrentLevel()))
        when (placementName) {
            "GamePlayHints" -> {
                viewModelScope.launch {
                    // Saving the level name puts it into the hint state set, so later hint clicks
                    // on this level open the hints for free.
                    gamePlayManager.saveProgress(requireCurrentLevel().trackingLevelName)
                    navigateToHints()
                }
            }
            "SkipLevel" -> {
                onNextQuestion()
            }
        }
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardedAvailable.postValue(available)
    }

    override fun onAdAvailable() {
        super.onAdAvailable()
    }

    override fun onAdShowFailed() {
        super.onAdShowFailed()
    }

    fun onNextQuestion() {
        val completedLevel = requireCurrentLevel()
        logLevelPassed(completedLevel)
        viewModelScope.launch {

            // For the last level the index is one past the completed one, since there is no next
            // level to look up.
            val nextLevelIndex = if (levelsManager.isLastLevel(completedLevel)) {
                completedLevel.levelIndex + 1
            } else {
                levelsManager.getNextLevel(completedLevel).levelIndex
            }
            levelsManager.updateLevelStatus(nextLevelIndex)

        }.invokeOnCompletion {
            // invokeOnCompletion also runs if the coroutine is cancelled, so the win screen can
            // open before the status update has finished.
            navigateTo(GamePlayFragmentDirections.actionToWinLevelFragment(completedLevel))
        }
    }

    fun restartLevel() {
        // Setting the same level again posts its URL again and restarts the orientation listener
        // for a bonus level.
        setCurrentLevel(requireCurrentLevel())
    }

    fun onHintClick() {
        sendMonitoring(MonitoringEvent.ClickHint(requireCurrentLevel()))
        val state = hintState.value
        // Before the combined flow has emitted, the state is null and no branch runs.
        if (state == GamePlayState.HintState.HintAvailableToShow) navigateToHints()
        else if (state == GamePlayState.HintState.AdState) adRequests.postValue(Event("GamePlayHints"))
        else if (state is GamePlayState.HintState.HintCountToShow) {
            viewModelScope.launch {
                // The hint count is lowered first, then the level name is saved, so the next state
                // for this level is HintAvailableToShow.
                gamePlayManager.decreaseHintCount()
                gamePlayManager.saveProgress(requireCurrentLevel().trackingLevelName)
                navigateToHints()
            }
        }
    }

    fun onSkipLevelClick() {
        sendMonitoring(MonitoringEvent.ClickSkipLevel(requireCurrentLevel()))
        if (isAdUnavailable()) {
            // No ad can be requested: show the loading state for a while instead
            skipLoading.postValue(true)
            viewModelScope.launch {
                // Keeps skipLoading true for 4000 ms, then clears it with no ad request made.
                delay(4000)
                skipLoading.postValue(false)
            }
        } else {
            adRequests.postValue(Event("SkipLevel"))
        }
    }

    fun setCurrentLevel(gameLevel: GameLevel) {
        // Set synchronously (main thread), so requireCurrentLevel, e.g. from the screen tracking
        // in onResume, already returns this level.
        this.currentLevel.value = gameLevel
        // Posting the URL makes the observer load the level page.
        postScriptEvent(gameLevel.buildUrl())
        if (levelsManager.isBonusLevel(gameLevel)) {
            startOrientationListener()
        }
    }

    /**
     * Its methods are called by the page's JavaScript on a thread other than the UI thread.
     * Launching in viewModelScope moves the work back to the main dispatcher, where scriptEvents
     * and currentLevel may be set.
     */
    inner class WebAppInterface {
        @JavascriptInterface
        fun onQuestionComplete() {
            Timber.d("onQuestionComplete")
            viewModelScope.launch {
                // Waits 1000 ms before advancing to the next question.
                delay(1000)
                onNextQuestion()
            }
        }

        @JavascriptInterface
        fun onWrongClick() {
            Timber.d("onWrongClick")
        }
    }

    class GamePlayViewModelFactory(
        private val application: Application,
        private val gamePlayManager: GamePlayManager,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a GamePlayViewModel, whatever modelClass is asked for, and takes
         * LevelsManager from its shared instance.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GamePlayViewModel(
                application,
                gamePlayManager,
                LevelsManager.getInstance(application)
            ) as T
        }
    }
}
