/*
 * Runs the gameplay screen of a tile-merging dragon game. It turns board clicks into navigation,
 * tooltips and events for the view, and reads and writes booster stock, unlock flags, the high
 * score and saved game state through MergeDragonsRepository. Booster clicks read current stored
 * values with first() and then do one of three things: spend one booster and emit an event that
 * the view applies to the game, open an add-booster screen, or show a no-internet tooltip.
 * Rewarded-ad callbacks credit the booster recorded in rewardBoosterInfo, or fall back to an undo.
 * The init coroutine builds boostersConfigManager and then posts configReadyEvents, which marks
 * when reward and default counts can be read.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.ads.rewarded.RewardedStatusCallback
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.remoteconfig.ConfigRepository
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler
import com.aldatra.apps.secretbrain.ui.gameplay.GamePlayFragmentDirections
import com.aldatra.apps.secretbrain.ui.mergedragons.data.RewardBoosterInfo
import com.aldatra.core.view.booster.BoosterConfigManager
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.ironsource.mediationsdk.IronSource
import com.dralelia.dragons.data.MergeDragonsRepository
import com.dralelia.dragons.game.GameState
import com.dralelia.dragons.game.MainGame
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MergeDragonsGamePlayViewModel(application: Application) :
    BaseViewModel(application), ToolbarHandler, RewardedStatusCallback {

    /**
     * Built from the remote booster config. Each call site passes its own second value per booster
     * type: 2 or 1 for rewards, and 3 or 1 for defaults.
     */
    lateinit var boostersConfigManager: BoosterConfigManager
    /**
     * Read by onRewardedVideoAdRewarded to choose which stock to credit and by how much. Null
     * there turns the reward into an undo.
     */
    var rewardBoosterInfo: RewardBoosterInfo? = null

    /**
     * Posted with true right after boostersConfigManager is assigned.
     */
    private val configReadyEvents = MutableLiveData<Event<Boolean>>()

    init {
        // Runs asynchronously, so boostersConfigManager is unset until this coroutine reaches its
        // first line; callers of getRewardCount or addDefaultBoosters before then hit an
        // uninitialized lateinit.
        viewModelScope.launch {
            boostersConfigManager = BoosterConfigManager(ConfigRepository.getInstance().getBoostersConfig())
            configReadyEvents.value = Event(true)
            // The flag is stored only after navigation is requested, so once the repository has
            // recorded it, later instances skip the tutorial.
            if (!MergeDragonsRepository.getMergeDragonsTutorialShowed()) {
                showTutorial()
                MergeDragonsRepository.setMergeDragonsTutorialShowed()
            }
        }
    }

    /**
     * Stored booster counts from repository flows, exposed as LiveData for display.
     */
    val movesBackBoosterCount: LiveData<Int> = MergeDragonsRepository.mergeDragonsBoosterMovesFlow.asLiveData()
    val cleanBoosterCount: LiveData<Int> = MergeDragonsRepository.mergeDragonsBoosterCleanCountFlow.asLiveData()

    private fun showTutorial() {
        MergeDragonsFragmentDirections.actionToTutorial().let { navDirections ->
            navigateTo(navDirections)
        }
    }

    /**
     * Seeded with the IronSource rewarded-video availability at construction, then updated by
     * onRewardedVideoAvailabilityChanged.
     */
    private val rewardedVideoAvailable = MutableLiveData<Boolean>(IronSource.isRewardedVideoAvailable())
    private val cleanModeEvents = MutableLiveData<Event<Boolean>>()
    private val clearTileEvents = MutableLiveData<Event<Unit>>()
    private val undoEvents = MutableLiveData<Event<Unit>>()
    private val moveBackTooltipEvents = MutableLiveData<Event<Int>>()
    private val cleanTooltipEvents = MutableLiveData<Event<Int>>()
    /**
     * Collected in the viewModelScope context and handed out by getHighScoreFlow.
     */
    private val highScoreFlow: LiveData<Long> =
        MergeDragonsRepository.mergeDragonsHighScoreFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Events use postValue, so these helpers can be called off the main thread and observers get
     * the value later on the main thread. True enters clean (tile-pick) mode and false leaves it.
     */
    private fun postEnterCleanMode() {
        cleanModeEvents.postValue(Event(true))
    }

    private fun postExitCleanMode() {
        cleanModeEvents.postValue(Event(false))
    }

    /**
     * Returns true only when no rewarded video is loaded and there is no connection. For example,
     * with no connection but a loaded ad it returns false, and the click goes on to the
     * add-booster screen.
     */
    private fun shouldShowNoInternet(): Boolean {
        val internetAvailable = AppUtils.isInternetAvailable(getApplication())
        return !IronSource.isRewardedVideoAvailable() && !internetAvailable
    }

    /**
     * The third navigation argument is true when the biggest tile is 2048 or more; for example,
     * 1024 gives false. The game-over progress event is posted after the navigation request.
     */
    private fun handleGameOver(score: Long, biggestTile: Int) {
        navigateTo(
            MergeDragonsFragmentDirections.actionToGameOver(
                score,
                biggestTile,
                biggestTile >= 2048
            )
        )
        getProgress().postValue(Event("MergeDragonsGameOver"))
    }

    private fun emitUndo() {
        undoEvents.postValue(Event(Unit))
    }

    private fun emitClearTile() {
        clearTileEvents.postValue(Event(Unit))
    }

    private fun emitMoveBackTooltip(@StringRes messageRes: Int) {
        moveBackTooltipEvents.postValue(Event(messageRes))
    }

    private fun emitCleanTooltip(@StringRes messageRes: Int) {
        cleanTooltipEvents.postValue(Event(messageRes))
    }

    override fun getCurrentScreen(): MonitoringScreen.MergeDragonsGameplayScreen {
        return MonitoringScreen.MergeDragonsGameplayScreen
    }

    /**
     * Uses the same second values as the add-booster navigation in onClearTileClick and
     * onUndoClicked: 2 for Back and 1 for Clean.
     */
    fun getRewardCount(boosterType: BoosterViewType): Int {
        return when (boosterType) {
            BoosterViewType.Back ->
                boostersConfigManager.getRewardCount(boosterType, 2)
            BoosterViewType.Clean ->
                boostersConfigManager.getRewardCount(boosterType, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The resume event is posted one second after onResume. If the scope is cancelled before
        // then, it is never posted.
        viewModelScope.launch {
            delay(1000)
            getResumeEvent().postValue(Event(Unit))
        }
    }

    fun trackBoosterUsed(boosterType: BoosterViewType) {
        sendMonitoring(MonitoringEvent.BoosterUsed(boosterType))
    }

    /**
     * Goes back instead of opening the game-over screen, but posts the same progress tag as
     * handleGameOver.
     */
    override fun onGameOver() {
        navigateBack()
        getProgress().postValue(Event("MergeDragonsGameOver"))
    }

    /**
     * With no pending booster info, the reward is an undo event and no booster count changes;
     * otherwise the reward adds stock for the booster type that was recorded.
     */
    override fun onRewardedVideoAdRewarded(placementName: String) {
        // Runs in a coroutine because reading stored counts with first() suspends. Each credit
        // reads and then writes; for example, stock 2 plus a reward of 3 stores 5.
        viewModelScope.launch {
            if (rewardBoosterInfo == null) {
                emitUndo()
                return@launch
            } else {
                sendMonitoring(MonitoringAction.BoosterAdRewarded)
            }
            rewardBoosterInfo?.let { info ->
                when (info.rewardBoostersType) {
                    BoosterViewType.Clean -> {
                        MergeDragonsRepository.setMergeDragonsBoosterCleanCount(
                            MergeDragonsRepository.mergeDragonsBoosterCleanCountFlow.first() + info.rewardBoostersCount
                        )
                    }
                    else -> {
                        MergeDragonsRepository.setMergeDragonsBoosterMoves(
                            MergeDragonsRepository.mergeDragonsBoosterMovesFlow.first() + info.rewardBoostersCount
                        )
                    }
                }
            }
            // Reset so a later reward callback without a new pending booster falls back to the
            // undo path instead of granting the same booster again.
            rewardBoosterInfo = null
        }
    }

    /**
     * Only updates rewardedVideoAvailable; shouldShowNoInternet queries IronSource directly
     * instead.
     */
    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardedVideoAvailable.postValue(available)
    }

    /**
     * Tells the game to leave pick mode, then emits the exit event so the view follows.
     */
    fun onCancelPickTileClick(game: MainGame) {
        game.cancelPickTile()
        postExitCleanMode()
    }

    /**
     * These getters return the same MutableLiveData instances the view model posts to.
     */
    fun getCleanModeEvents(): MutableLiveData<Event<Boolean>> = cleanModeEvents

    fun getClearTileEvents(): MutableLiveData<Event<Unit>> = clearTileEvents

    fun getUndoEvents(): MutableLiveData<Event<Unit>> = undoEvents

    fun getMoveBackTooltipEvents(): MutableLiveData<Event<Int>> = moveBackTooltipEvents

    fun getCleanTooltipEvents(): MutableLiveData<Event<Int>> = cleanTooltipEvents

    /**
     * Checks run in a fixed order: clean booster unlocked, board has tiles to clear, not already
     * in pick mode, then stock. Each early exit ends with a tooltip or an exit event.
     */
    fun onClearTileClick(game: MainGame) {
        viewModelScope.launch {
            if (!MergeDragonsRepository.mergeDragonsBoosterCleanAvailableFlow.first()) {
                emitCleanTooltip(R.string.md_tooltip_use_booster_clean_not_unlock)
                return@launch
            }
            if (!game.hasTilesToClear()) {
                emitCleanTooltip(R.string.md_tooltip_use_booster_clean_not_available)
                return@launch
            }
            // Already in pick mode, so a second click leaves clean mode instead of entering it
            // again.
            if (game.isPickTileMode()) {
                postExitCleanMode()
                return@launch
            }
            val count = MergeDragonsRepository.mergeDragonsBoosterCleanCountFlow.first()
            // With count 0, no ad and no internet, a tooltip is shown. With count 3, clean mode is
            // entered without spending, because the decrement happens in onConfirmPickTileClick.
            // With count 0 and an ad or a connection, the add-booster screen opens with the Clean
            // reward count.
            when {
                count <= 0 && shouldShowNoInternet() ->
                    emitCleanTooltip(R.string.tooltip_no_internet_connection)
                count > 0 -> postEnterCleanMode()
                else -> {
                    val boosterType = BoosterViewType.Clean
                    navigateTo(
                        MergeDragonsFragmentDirections.actionToAddBooster(
                            boostersConfigManager.getRewardCount(boosterType, 1),
                            boosterType
                        )
                    )
                }
            }
        }
    }

    /**
     * Stock is decremented only when a tile is selected. In pick mode with no selection nothing is
     * emitted and the mode stays on.
     */
    fun onConfirmPickTileClick(game: MainGame) {
        viewModelScope.launch {
            if (!game.isPickTileMode()) {
                postExitCleanMode()
                return@launch
            }
            game.getSelectedTile()?.let {
                MergeDragonsRepository.decrementMergeDragonsBoosterCleanCount()
                emitClearTile()
            }
        }
    }

    /**
     * Failure and win both go through handleGameOver, so they share the same navigation and
     * progress tag.
     */
    fun onLevelFailed(score: Long, biggestTile: Int) {
        handleGameOver(score, biggestTile)
    }

    fun onLevelWon(score: Long, biggestTile: Int) {
        handleGameOver(score, biggestTile)
    }

    /**
     * Opens the choice to continue after a win or end the game.
     */
    fun onGameWon() {
        navigateTo(MergeDragonsFragmentDirections.actionToWinContinueOrGameOver())
    }

    /**
     * Opens the choice between ending the game and undoing.
     */
    fun onGameLost() {
        navigateTo(MergeDragonsFragmentDirections.actionToGameOverOrUndo())
    }

    override fun onNavigationClick() {
        navigateBack()
    }

    fun onHintClicked() {
        sendMonitoring(MonitoringEvent.ClickDragonsHint)
        navigateTo(MergeDragonsFragmentDirections.actionToHint())
    }

    /**
     * Uses the same gate order as onClearTileClick, with canUndo coming from the caller. Unlike
     * the clean booster, a positive count spends one move immediately and emits undo; for example,
     * count 1 becomes 0.
     */
    fun onUndoClicked(canUndo: Boolean) {
        viewModelScope.launch {
            if (!MergeDragonsRepository.mergeDragonsBoosterMovesAvailableFlow.first()) {
                emitMoveBackTooltip(R.string.md_tooltip_use_booster_move_back_not_unlock)
                return@launch
            }
            if (!canUndo) {
                emitMoveBackTooltip(R.string.md_tooltip_use_booster_move_back_not_available)
                return@launch
            }
            val count = MergeDragonsRepository.mergeDragonsBoosterMovesFlow.first()
            when {
                count <= 0 && shouldShowNoInternet() ->
                    emitMoveBackTooltip(R.string.tooltip_no_internet_connection)
                count <= 0 -> {
                    val boosterType = BoosterViewType.Back
                    navigateTo(
                        MergeDragonsFragmentDirections.actionToAddBooster(
                            boostersConfigManager.getRewardCount(boosterType, 2),
                            boosterType
                        )
                    )
                }
                else -> {
                    MergeDragonsRepository.decrementMergeDragonsBoosterMoves()
                    emitUndo()
                }
            }
        }
    }

    /**
     * Passes every score on; updateMergeDragonsHighScore decides what is stored.
     */
    fun updateHighScore(score: Long) {
        viewModelScope.launch {
            MergeDragonsRepository.updateMergeDragonsHighScore(score)
        }
    }

    fun getHighScoreFlow(): LiveData<Long> = highScoreFlow

    /**
     * GlobalScope is not cancelled when the view model is cleared, so a save started while leaving
     * the screen still runs to completion.
     */
    fun saveGameState(state: GameState) {
        GlobalScope.launch {
            MergeDragonsRepository.setMergeDragonsGameState(state)
        }
    }

    /**
     * Suspends, so callers must be inside a coroutine; a null result must be handled by the
     * caller.
     */
    suspend fun loadGameState(): GameState? {
        return MergeDragonsRepository.getMergeDragonsGameState()
    }

    /**
     * Waits 200 ms before opening the booster dialog. It uses GamePlayFragmentDirections rather
     * than MergeDragonsFragmentDirections.
     */
    fun openDragonAchievedDialog(dragonLevel: Int, boosterType: BoosterViewType) {
        viewModelScope.launch {
            delay(200)
            navigateTo(
                GamePlayFragmentDirections.actionToBooster(
                    dragonLevel,
                    boosterType
                )
            )
        }
    }

    fun getConfigReadyEvents(): MutableLiveData<Event<Boolean>> = configReadyEvents

    fun clearPendingAction() {
    }

    /**
     * Returns the currently stored board size once, without observing later changes.
     */
    suspend fun getBoardSize(): Long {
        return MergeDragonsRepository.mergeDragonsBoardSizeFlow.first()
    }

    /**
     * Adds the configured default amount of the given booster to its stored count.
     */
    suspend fun addDefaultBoosters(type: BoosterViewType) {
        // The stored count is read and then written back with the default added. For example, Back
        // with a default of 3 and a stored 1 stores 4.
        when (type) {
            BoosterViewType.Back -> {
                val defaultAmount =
                    boostersConfigManager.getDefaultCount(BoosterViewType.Back, 3)
                val currentCount = MergeDragonsRepository.mergeDragonsBoosterMovesFlow.first()
                MergeDragonsRepository.setMergeDragonsBoosterMoves(currentCount + defaultAmount)
            }
            BoosterViewType.Clean -> {
                val defaultAmount =
                    boostersConfigManager.getDefaultCount(BoosterViewType.Clean, 1)
                val currentCount = MergeDragonsRepository.mergeDragonsBoosterCleanCountFlow.first()
                MergeDragonsRepository.setMergeDragonsBoosterCleanCount(currentCount + defaultAmount)
            }
        }
    }

    /**
     * One-shot reads of the unlock flags, which also gate onClearTileClick and onUndoClicked.
     */
    suspend fun isCleanBoosterUnlocked(): Boolean {
        return MergeDragonsRepository.mergeDragonsBoosterCleanAvailableFlow.first()
    }

    suspend fun isMovesBackBoosterUnlocked(): Boolean {
        return MergeDragonsRepository.mergeDragonsBoosterMovesAvailableFlow.first()
    }

    /**
     * Nothing in this class sets the unlock flags back to false.
     */
    fun markBoosterCleanAvailable() {
        viewModelScope.launch {
            MergeDragonsRepository.setMergeDragonsBoosterCleanAvailable(true)
        }
    }

    fun markBoosterMovesBackAvailable() {
        viewModelScope.launch {
            MergeDragonsRepository.setMergeDragonsBoosterMovesAvailable(true)
        }
    }

    /**
     * Main menu uses GamePlayFragmentDirections, while new game and tutorial use
     * MergeDragonsFragmentDirections.
     */
    fun navigateToMainMenu() {
        GamePlayFragmentDirections.actionToMainMenu().let { navDirections ->
            navigateTo(navDirections)
        }
    }

    fun navigateToNewGame() {
        MergeDragonsFragmentDirections.actionToNewGame().let { navDirections ->
            navigateTo(navDirections)
        }
    }

    /**
     * Opens the same tutorial destination as the one reached automatically from init.
     */
    fun navigateToTutorial() {
        MergeDragonsFragmentDirections.actionToTutorial().let { navDirections ->
            navigateTo(navDirections)
        }
    }
}
