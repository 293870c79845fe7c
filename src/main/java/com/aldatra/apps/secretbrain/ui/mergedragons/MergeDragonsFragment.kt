/*
 * Runs the game screen for a tile-merging board game and connects the game view's listeners to a
 * view model that handles scores, boosters, dialogs and saved state, while also running banner and
 * rewarded-video ads. onViewCreated sets up the ads, the dialog result listener and the one-shot
 * flags in the back stack entry, and sets the board size synchronously. It then calls initViews
 * once the view model's config-ready event is available. initViews attaches every game and booster
 * listener and then either starts a new game or restores the saved one. The Back (undo) and Clean
 * (remove a tile) boosters fill their progress by one per move and unlock when full, and their
 * opacity shows whether they can be used right now. The board is saved on every pause, and a
 * rewarded grant is staged on the view model before its ad is shown.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.ads.banner.AdsBannerManagerInterface
import com.aldatra.apps.secretbrain.ads.banner.IronSourceAdsBannerManager
import com.aldatra.apps.secretbrain.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentMergeDragonsGameplayBinding
import com.aldatra.apps.secretbrain.ui.mergedragons.data.RewardBoosterInfo
import com.aldatra.core.view.booster.BoosterView
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.core.view.tooltip.TooltipViewer
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.dpToPx
import com.aldatra.utils.extensions.observeEvent
import com.aldatra.utils.peekContentOrNull
import com.dralelia.dragons.data.MergeDragonsRepository
import com.dralelia.dragons.game.InputListener
import com.dralelia.dragons.game.MainGame
import com.dralelia.dragons.gamesettings.GameModeType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MergeDragonsFragment : BaseFragment(R.layout.fragment_merge_dragons_gameplay),
    AdsBannerManagerInterface {

    private val viewBindingDelegate: FragmentMergeDragonsGameplayBinding by viewBinding(
        FragmentMergeDragonsGameplayBinding::bind
    )
    /**
     * Built through a factory because the view model's constructor takes the Application, taken
     * here from the context; the instance is scoped to this fragment.
     */
    private val viewModelDelegate: MergeDragonsGamePlayViewModel by viewModels {
        viewModelFactory {
            initializer {
                MergeDragonsGamePlayViewModel(requireContext().applicationContext as Application)
            }
        }
    }
    /**
     * Its startNewGame flag is read in initViews to choose between a fresh board and restoring the
     * saved one.
     */
    private val navArgs by navArgs<MergeDragonsFragmentArgs>()

    /**
     * Both managers are created in onViewCreated; the safe calls make ad requests do nothing if a
     * manager is absent.
     */
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    private var bannerManager: IronSourceAdsBannerManager? = null

    /** Highest tile value for which a booster reward has already been granted. */
    private var maxTileValue = 0
    /**
     * The coroutine that hides the current tooltip after its delay; showTooltip replaces it and
     * onDestroyView cancels it.
     */
    private var tooltipJob: Job? = null
    /**
     * One view is reused for every tooltip and is moved between anchors inside overlayLayout by
     * TooltipViewer.
     */
    private lateinit var tooltip: TextView

    /** Whether the Clean Tile booster is shown and handled. */
    private val hasCleanBooster = true

    override val viewBinding get() = viewBindingDelegate
    override val viewModel: BaseViewModel get() = viewModelDelegate

    fun getBinding(): FragmentMergeDragonsGameplayBinding = viewBindingDelegate

    fun getViewModel(): MergeDragonsGamePlayViewModel = viewModelDelegate

    /**
     * Built in code rather than inflated, so size, padding, text style and elevation are all set
     * here, and maxWidth of 200dp makes long text wrap.
     */
    private fun createTooltipView(): TextView {
        return TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_background)
            maxWidth = context.dpToPx(200f).toInt()
            setPadding(
                context.dpToPx(20f).toInt(),
                context.dpToPx(22f).toInt(),
                context.dpToPx(20f).toInt(),
                context.dpToPx(50f).toInt()
            )
            TextViewCompat.setTextAppearance(
                this,
                R.style.TextAppearance_Regular_Small_Dark
            )
            elevation = context.dpToPx(10f)
            // A view made in code has no id, so one unique at runtime is assigned.
            id = View.generateViewId()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view model callback set in initRewardedVideo; each new view creates a fresh
        // manager and callback.
        rewardedVideoManager?.clearCallback()
        // The tooltip coroutine runs in the fragment's lifecycleScope, which outlives the view, so
        // it is cancelled here before it can touch a released binding.
        tooltipJob?.cancel()
    }

    /**
     * Game state is saved whenever the screen pauses (left, covered by a dialog or sent to the
     * background), so reopening it restores the board.
     */
    override fun onPause() {
        super.onPause()
        syncGameState()
    }

    private fun syncGameState() {
        // Reads the live state straight from the game view and hands it to the view model to
        // persist.
        getViewModel().saveGameState(getBinding().game.getGame().gameState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.navigationIcon.isVisible = false
        initBannerAds()
        initRewardedVideo()
        tooltip = createTooltipView()
        // The claim dialog returns an Int "count" and a Serializable "type"; if the type is
        // missing or of another class, the cast throws.
        setFragmentResultListener(CLAIM_DIALOG_REQUEST_KEY) { requestKey, bundle ->
            if (CLAIM_DIALOG_REQUEST_KEY == requestKey) {
                val count = bundle.getInt("count")
                val type = bundle.getSerializable("type")
                rewardBooster(
                    count,
                    type as BoosterViewType,
                    "DragonClaimReward"
                )
            }
        }
        // Other screens raise one-shot Boolean flags in this entry's saved state; each key is
        // reset and acted on once through observeAndConsume.
        findNavController().currentBackStackEntry
            ?.savedStateHandle?.apply {
                observeAndConsume(NEW_GAME) { startNewGame() }
                observeAndConsume(NEW_WATCH_ADS_TO_UNDO_ON_GAME_OVER) { showRewardedVideo() }
                observeAndConsume(NEW_WATCH_ADS_TO_UNDO) {
                    rewardBooster(
                        getViewModel().getRewardCount(BoosterViewType.Back),
                        BoosterViewType.Back
                    )
                }
                observeAndConsume(NEW_WATCH_ADS_TO_CLEAR_TILE) {
                    rewardBooster(
                        getViewModel().getRewardCount(BoosterViewType.Clean),
                        BoosterViewType.Clean
                    )
                }
                observeAndConsume(CONTINUE) { getBinding().game.game.continueGame() }
                // A game that was continued after reaching its goal is reported as a won level,
                // and any other game as a failed level; only the failed path refreshes the booster
                // opacities.
                observeAndConsume(GAME_OVER) {
                    val resumed = getBinding().game.game.isContinued()
                    val maxTileValue = computeMaxTileValue()
                    val score = getBinding().game.game.score
                    if (resumed) {
                        getViewModel().onLevelWon(score, maxTileValue)
                    } else {
                        getViewModel().onLevelFailed(score, maxTileValue)
                        updateBoosterCleanEnabledStatus()
                        updateBoosterBackEnabledStatus()
                    }
                }
            }
        with(getBinding()) {
            // runBlocking holds the main thread until the size is read, so the board mode is set
            // before initViews restores a game that must match it; 5 selects FIVE and any other
            // value selects FOUR.
            runBlocking {
                val gameSize = getViewModel().getBoardSize()
                game.setGameSize(if (gameSize == 5L) GameModeType.FIVE else GameModeType.FOUR)
            }
        }
        // The config event is peeked, not consumed; if it is not ready yet, initViews runs when
        // the LiveData emits.
        if (getViewModel().getConfigReadyEvents().value.peekContentOrNull() == true) {
            initViews(savedInstanceState)
        } else {
            getViewModel().getConfigReadyEvents().observe(viewLifecycleOwner) {
                initViews(savedInstanceState)
            }
        }
    }

    private fun initViews(savedInstanceState: Bundle?) {
        with(getBinding()) {
            game.setOnTouchListener(InputListener(game))
            btnBoosterClean.isVisible = hasCleanBooster
            // Each score change updates the label and offers the score to the view model as a
            // possible high score, whose flow then drives the best-score label.
            game.getGame().setOnScoreChangeListener { score ->
                getBinding().score.text = score.toString()
                getViewModel().updateHighScore(score)
            }
            getViewModel().getHighScoreFlow().observe(viewLifecycleOwner) { bestScore ->
                getBinding().bestScore.text = bestScore.toString()
            }
            // The view model raises this only after onUndoClicked has accepted the click, so usage
            // is tracked and the move undone here.
            getViewModel().getUndoEvents().observeEvent(viewLifecycleOwner) {
                getViewModel().trackBoosterUsed(BoosterViewType.Back)
                game.game.undo()
                updateBoosterBackEnabledStatus()
            }
            if (hasCleanBooster) {
                // With no tile selected the event is ignored and clean mode stays on; otherwise
                // the tile is removed, the state is recomputed, the opacity is refreshed and
                // selection mode is left.
                getViewModel().getClearTileEvents().observeEvent(viewLifecycleOwner) {
                    val tile = game.game.selectedTile
                    if (tile != null) {
                        getViewModel().trackBoosterUsed(BoosterViewType.Clean)
                        game.game.removeTile(tile)
                        game.game.updateState()
                        updateBoosterCleanEnabledStatus()
                        exitCleanMode()
                    }
                }
            }
            getViewModel().getMoveBackTooltipEvents().observeEvent(viewLifecycleOwner) { textRes ->
                showTooltip(textRes, getBinding().btnBoosterBack)
            }
            getViewModel().getCleanTooltipEvents().observeEvent(viewLifecycleOwner) { textRes ->
                showTooltip(textRes, getBinding().btnBoosterClean)
            }
            // The config manager supplies the number of moves needed to fill each booster, and is
            // given 10 for Back and 15 for Clean.
            btnBoosterBack.maxProgress =
                getViewModel().boostersConfigManager.getMaxProgress(BoosterViewType.Back, 10)
            if (hasCleanBooster) {
                btnBoosterClean.maxProgress =
                    getViewModel().boostersConfigManager.getMaxProgress(BoosterViewType.Clean, 15)
            }
            // Example: the highest tile goes from 64 to 128, so the dialog opens and maxTileValue
            // becomes 128; later moves that keep 128 open nothing, and a 256 opens it again.
            game.game.setOnMoveListener { _ ->
                val maxTile = computeMaxTileValue()
                // Grant a random booster each time a new highest tile of at least 128 appears
                if (maxTile >= 128 && maxTile > maxTileValue) {
                    getViewModel().openDragonAchievedDialog(
                        maxTile,
                        listOf(BoosterViewType.Back, BoosterViewType.Clean).random()
                    )
                    maxTileValue = maxTile
                }
                // Every move adds one step of progress to each booster, whatever tile was made.
                btnBoosterBack.progress = btnBoosterBack.progress + 1
                if (hasCleanBooster) {
                    btnBoosterClean.progress = btnBoosterClean.progress + 1
                    setCleanBoosterAlpha(
                        btnBoosterClean.unlockedState.value == true && game.game.canRemoveTile()
                    )
                }
            }
            // Any board state change can alter canUndo or canRemoveTile, so both opacities are
            // recomputed.
            game.game.setOnStateChangeListener { _, _ ->
                updateBoosterBackEnabledStatus()
                updateBoosterCleanEnabledStatus()
            }
            if (hasCleanBooster) {
                // distinctUntilChanged keeps a repeated value from rerunning this; on unlock the
                // button is filled to full progress and the opacity is set from the unlock state
                // and board.
                btnBoosterClean.unlockedState.distinctUntilChanged()
                    .observe(viewLifecycleOwner) { unlocked ->
                        if (unlocked) {
                            lifecycleScope.launch {
                                val viewModel = getViewModel()
                                // The persisted flag stops the default boosters and the tooltip
                                // from being granted again when the button starts out unlocked
                                // from the repository value below.
                                if (viewModel.isCleanBoosterUnlocked()) return@launch
                                viewModel.markBoosterCleanAvailable()
                                viewModel.addDefaultBoosters(BoosterViewType.Clean)
                                showTooltip(R.string.md_tooltip_use_booster_clean, btnBoosterClean)
                            }
                            btnBoosterClean.progress = btnBoosterClean.maxProgress
                        }
                        setCleanBoosterAlpha(unlocked && getBinding().game.game.canRemoveTile())
                    }
                getViewModel().getCleanModeEvents().observeEvent(viewLifecycleOwner) { enabled ->
                    if (enabled) {
                        enterCleanMode()
                    } else {
                        exitCleanMode()
                    }
                }
            }
            btnBoosterBack.unlockedState.distinctUntilChanged()
                .observe(viewLifecycleOwner) { unlocked ->
                    if (unlocked) {
                        lifecycleScope.launch {
                            val viewModel = getViewModel()
                            if (viewModel.isMovesBackBoosterUnlocked()) return@launch
                            viewModel.markBoosterMovesBackAvailable()
                            viewModel.addDefaultBoosters(BoosterViewType.Back)
                            setBackBoosterAlpha(getBinding().game.game.canUndo)
                            showTooltip(R.string.md_tooltip_use_booster_move_back, btnBoosterBack)
                        }
                        btnBoosterBack.progress = btnBoosterBack.maxProgress
                    }
                }
            // The stored unlock state is read once from each repository flow and pushed into the
            // button, which triggers the unlock observers above.
            lifecycleScope.launch {
                val unlocked = MergeDragonsRepository.mergeDragonsBoosterMovesAvailableFlow.first()
                btnBoosterBack.unlockedState.value = unlocked
            }
            if (hasCleanBooster) {
                lifecycleScope.launch {
                    val unlocked = MergeDragonsRepository.mergeDragonsBoosterCleanAvailableFlow.first()
                    btnBoosterClean.unlockedState.value = unlocked
                }
            }
            // A count of 0 shows "+" in the badge instead of a number.
            getViewModel().movesBackBoosterCount.observe(viewLifecycleOwner) { count ->
                if (count == 0) {
                    btnBoosterBack.setSmallCircleText("+")
                } else {
                    btnBoosterBack.setSmallCircleText(count.toString())
                }
            }
            if (hasCleanBooster) {
                getViewModel().cleanBoosterCount.observe(viewLifecycleOwner) { count ->
                    if (count == 0) {
                        btnBoosterClean.setSmallCircleText("+")
                    } else {
                        btnBoosterClean.setSmallCircleText(count.toString())
                    }
                }
            }
            // If both flags are set, won takes precedence and onGameLost is not called; with
            // neither set nothing is reported.
            game.game.setGameStatusChangeListener(object : MainGame.GameStatusChangeListener {
                override fun onNewGame() {
                }

                override fun onStatusChanged(won: Boolean, lost: Boolean) {
                    if (!won && !lost) {
                        return
                    }
                    if (won) {
                        getViewModel().onGameWon()
                        return
                    }
                    if (lost) {
                        getViewModel().onGameLost()
                    }
                }
            })
            // Clicks outside active play are ignored, and the view model receives canUndo to
            // decide whether to raise an undo event.
            btnBoosterBack.setOnClickListener {
                if (game.game.isPlaying()) {
                    getViewModel().onUndoClicked(game.game.canUndo)
                }
            }
            if (hasCleanBooster) {
                btnBoosterClean.setOnClickListener {
                    if (game.game.isPlaying()) {
                        getViewModel().onClearTileClick(game.game)
                    }
                }
                // Cancel and confirm only exist in clean mode and pass the game to the view model,
                // which decides whether to raise the clean mode or clear tile events.
                btnCancelTile.setOnClickListener {
                    getViewModel().onCancelPickTileClick(game.game)
                }
                btnConfirmTile.setOnClickListener {
                    getViewModel().onConfirmPickTileClick(game.game)
                }
            }

            // A fresh board is made only on first creation when the navigation argument asks for
            // it; recreation after a config change always restores.
            if (savedInstanceState == null && navArgs.startNewGame) {
                startNewGame()
            } else {
                lifecycleScope.launch {
                    val savedState = getViewModel().loadGameState()
                    // Restore only a saved game of the current board size
                    if (savedState != null &&
                        savedState.gameModeType.size ==
                        game.getGame().gameState.gameModeType.size
                    ) {
                        game.getGame().restoreState(savedState)
                        // Recomputed from the restored board so that tiles already reached do not
                        // reopen the dragon dialog.
                        maxTileValue = computeMaxTileValue()
                    }
                }
            }
        }
    }

    /** Shows the confirm / cancel buttons while a tile is being chosen for removal. */
    private fun enterCleanMode() {
        // Any open tooltip is hidden first so it does not cover the board while a tile is picked.
        TooltipViewer.hide(getBinding().overlayLayout, tooltip)
        getBinding().game.getGame().startTileSelection()
        getBinding().btnBoosterBack.isVisible = false
        getBinding().btnConfirmTile.isVisible = true
        getBinding().btnCancelTile.isVisible = true
        getBinding().btnHint.isVisible = false
        getBinding().btnReplay.isVisible = false
    }

    /**
     * Reverses each visibility change of enterCleanMode and ends tile selection on the game.
     */
    private fun exitCleanMode() {
        getBinding().game.getGame().stopTileSelection()
        getBinding().btnBoosterBack.isVisible = true
        getBinding().btnConfirmTile.isVisible = false
        getBinding().btnCancelTile.isVisible = false
        getBinding().btnHint.isVisible = true
        getBinding().btnReplay.isVisible = true
    }

    /**
     * The flag is written back to false before the action runs, so the resulting false emission is
     * ignored and each raise triggers the action once, even after the view is recreated.
     */
    private fun SavedStateHandle.observeAndConsume(key: String, action: () -> Unit) {
        getLiveData<Boolean>(key).observe(viewLifecycleOwner) { value ->
            if (value == true) {
                set(key, false)
                action()
            }
        }
    }

    override fun isBannerEnabled() = true

    override fun getBannerWidth() = 1

    override fun getBannerHeight() = 1

    /**
     * The banner manager receives this fragment as its AdsBannerManagerInterface and can read
     * these values.
     */
    override fun getBannerId() = "MergeDragonsGamePlay"

    // ── Banner ads ───────────────────────────────────────────────────────────

    private fun initBannerAds() {
        // Registered on the view's lifecycle, so the manager gets the view's lifecycle events
        // rather than the fragment's.
        bannerManager =
            IronSourceAdsBannerManager(getBinding().adView, this, requireActivity()).also {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
    }

    private fun initRewardedVideo() {
        // The view model is set as the callback, so ad results go to it rather than to the
        // fragment.
        rewardedVideoManager =
            IronSourceRewardedVideoManager(requireActivity(), "MergeDragonsMoveBack").also {
                it.setCallback(getViewModel())
            }
    }

    // ── Rewarded / booster ads ───────────────────────────────────────────────

    private fun rewardBooster(
        rewardCount: Int,
        boosterType: BoosterViewType,
        placement: String? = null
    ) {
        // The reward is staged on the view model before the ad, so the callback knows which
        // booster and count to grant; the ad is loaded and shown right away.
        getViewModel().rewardBoosterInfo = RewardBoosterInfo(rewardCount, boosterType)
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd(placement)
    }

    /**
     * No reward info is staged here; this is used to undo after game over, and the ad result goes
     * to the view model.
     */
    private fun showRewardedVideo() {
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd()
    }

    // ── Game interaction helpers ─────────────────────────────────────────────

    private fun startNewGame() {
        // The fresh board is saved at once so the stored state matches it, and maxTileValue is
        // reset so the first 128 tile again grants a booster.
        getBinding().game.game.newGame()
        syncGameState()
        maxTileValue = 0
    }

    // ── Miscellaneous helpers ────────────────────────────────────────────────

    private fun showTooltip(textRes: Int, anchor: BoosterView) {
        // Cancelling the previous job keeps its 3-second timer from hiding the new tooltip; hiding
        // before showing moves the single shared view to the new anchor.
        tooltipJob?.cancel()
        val job = Job()
        lifecycleScope.launch(job) {
            TooltipViewer.hide(getBinding().overlayLayout, tooltip)
            TooltipViewer.show(getBinding().overlayLayout, tooltip, textRes, anchor, false, true)
            delay(3000L)
            TooltipViewer.hide(getBinding().overlayLayout, tooltip)
        }
        tooltipJob = job
    }

    /** Returns the highest tile value present on the board. */
    private fun computeMaxTileValue(): Int {
        // Example: rows [2, 4] and [8, 0] give row maxima 4 and 8, so the result is 8; empty rows
        // are dropped and an empty grid gives 0.
        return getBinding().game.game.grid.field
            .mapNotNull { row -> row.maxByOrNull { it.value }?.value }
            .maxOrNull() ?: 0
    }

    private fun setBackBoosterAlpha(active: Boolean) {
        // Full opacity marks the booster as usable and 0.6 dims it; only the look changes and
        // clicks are still handled.
        getBinding().btnBoosterBack.alpha = if (active) 1.0f else 0.6f
    }

    private fun setCleanBoosterAlpha(active: Boolean) {
        getBinding().btnBoosterClean.alpha = if (active) 1.0f else 0.6f
    }

    private fun updateBoosterBackEnabledStatus() {
        // All three must hold for full opacity: an undo is possible, the game is in play, and the
        // booster is unlocked in the view model.
        lifecycleScope.launch {
            setBackBoosterAlpha(
                getBinding().game.game.canUndo &&
                        getBinding().game.game.isPlaying() &&
                        getViewModel().isMovesBackBoosterUnlocked()
            )
        }
    }

    private fun updateBoosterCleanEnabledStatus() {
        lifecycleScope.launch {
            // Full opacity needs a removable tile, an active game and an unlocked Clean booster in
            // the view model.
            setCleanBoosterAlpha(
                getBinding().game.game.canRemoveTile() &&
                        getBinding().game.game.isPlaying() &&
                        getViewModel().isCleanBoosterUnlocked()
            )
        }
    }

    companion object {
        /**
         * The request key of the claim dialog result is matched in onViewCreated, and the
         * remaining keys name flags that other screens set in this entry's saved state.
         */
        private const val CLAIM_DIALOG_REQUEST_KEY = "claim_dialog_request_key"

        private const val NEW_GAME = "merge_dragons.NEW_GAME"
        private const val NEW_WATCH_ADS_TO_UNDO_ON_GAME_OVER =
            "merge_dragons.NEW_WATCH_ADS_TO_UNDO_ON_GAME_OVER"
        private const val NEW_WATCH_ADS_TO_UNDO = "merge_dragons.NEW_WATCH_ADS_TO_UNDO"
        private const val NEW_WATCH_ADS_TO_CLEAR_TILE = "merge_dragons.NEW_WATCH_ADS_TO_CLEAR_TILE"
        private const val CONTINUE = "merge_dragons.CONTINUE"
        private const val GAME_OVER = "merge_dragons.GAME_OVER"
    }
}
