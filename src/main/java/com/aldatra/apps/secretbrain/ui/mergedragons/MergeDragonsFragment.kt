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
    private val viewModelDelegate: MergeDragonsGamePlayViewModel by viewModels {
        viewModelFactory {
            initializer {
                MergeDragonsGamePlayViewModel(requireContext().applicationContext as Application)
            }
        }
    }
    private val navArgs by navArgs<MergeDragonsFragmentArgs>()

    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    private var bannerManager: IronSourceAdsBannerManager? = null

    /** Highest tile value for which a booster reward has already been granted. */
    private var maxTileValue = 0
    private var tooltipJob: Job? = null
    private lateinit var tooltip: TextView

    /** Whether the Clean Tile booster is shown and handled. */
    private val hasCleanBooster = true

    override fun getBinding(): FragmentMergeDragonsGameplayBinding = viewBindingDelegate

    override fun getViewModel(): MergeDragonsGamePlayViewModel = viewModelDelegate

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
            id = View.generateViewId()
        }
    }

    /**
     * The tooltip job is cancelled so its delayed hide does not touch the binding after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rewardedVideoManager?.destroy()
        tooltipJob?.cancel()
    }

    /**
     * Game state is saved on every resume, keeping the stored copy in step with the board.
     */
    override fun onResume() {
        super.onResume()
        syncGameState()
    }

    private fun syncGameState() {
        getViewModel().saveGameState(getBinding().game.getGame().gameState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().includeGameHint.back.isVisible = false
        initBannerAds()
        initRewardedVideo()
        tooltip = createTooltipView()
        // The bundle must carry an Int under "count" and a BoosterViewType under "type"; any other
        // serialised type makes the cast throw.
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
                // A game that was already continued reports through a separate view model call and
                // skips refreshing the booster alphas.
                observeAndConsume(GAME_OVER) {
                    val resumed = getBinding().game.game.isContinued()
                    val maxTileValue = computeMaxTileValue()
                    val score = getBinding().game.game.score
                    if (resumed) {
                        getViewModel().onGameOverContinued(score, maxTileValue)
                    } else {
                        getViewModel().onGameOver(score, maxTileValue)
                        updateBoosterCleanEnabledStatus()
                        updateBoosterBackEnabledStatus()
                    }
                }
            }
        with(getBinding()) {
            // The board size must be known before initViews wires the game, so this blocks the
            // main thread until the view model returns it; any value other than 5 falls back to
            // the four-by-four mode.
            runBlocking {
                val gameSize = getViewModel().getGameSize()
                game.setGameSize(if (gameSize == 5L) GameModeType.FIVE else GameModeType.FOUR)
            }
        }
        // When the ready event has already fired, views are initialised at once; otherwise
        // initialisation waits for the event, so initViews runs once per view either way.
        if (getViewModel().gameReadyEvent.value.peekContentOrNull() == true) {
            initViews(savedInstanceState)
        } else {
            getViewModel().gameReadyEvent.observe(viewLifecycleOwner) {
                initViews(savedInstanceState)
            }
        }
    }

    private fun initViews(savedInstanceState: Bundle?) {
        with(getBinding()) {
            touchLayer.setOnTouchListener(InputListener(game))
            btnBoosterClean.isVisible = hasCleanBooster
            game.getGame().setOnScoreChangeListener { score ->
                tvScore.text = score.toString()
                getViewModel().onScoreChanged(score)
            }
            getViewModel().bestScore.observe(viewLifecycleOwner) { bestScore ->
                tvBestScore.text = bestScore.toString()
            }
            getViewModel().undoEvent.observeEvent(viewLifecycleOwner) {
                getViewModel().useBooster(BoosterViewType.Back)
                game.game.undo()
                updateBoosterBackEnabledStatus()
            }
            if (hasCleanBooster) {
                getViewModel().removeTileEvent.observeEvent(viewLifecycleOwner) {
                    val tile = game.game.selectedTile
                    // Without a selected tile nothing happens: no booster is consumed and clean
                    // mode stays on.
                    if (tile != null) {
                        getViewModel().useBooster(BoosterViewType.Clean)
                        game.game.removeTile(tile)
                        // State is refreshed after removal so listeners and the booster alpha
                        // reflect the new board.
                        game.game.updateState()
                        updateBoosterCleanEnabledStatus()
                        exitCleanMode()
                    }
                }
            }
            getViewModel().backTooltipEvent.observeEvent(viewLifecycleOwner) { textRes ->
                showTooltip(textRes, getBinding().btnBoosterBack)
            }
            getViewModel().cleanTooltipEvent.observeEvent(viewLifecycleOwner) { textRes ->
                showTooltip(textRes, getBinding().btnBoosterClean)
            }
            btnBoosterBack.maxProgress =
                getViewModel().boosterProgressConfig.getMaxProgress(BoosterViewType.Back, 10)
            if (hasCleanBooster) {
                btnBoosterClean.maxProgress =
                    getViewModel().boosterProgressConfig.getMaxProgress(BoosterViewType.Clean, 15)
            }
            // Every move advances both booster progress bars by one; maxTileValue keeps the reward
            // from repeating, e.g. reaching 256 grants once, and another 256 later grants nothing
            // until 512 appears.
            game.game.setOnMoveListener { _ ->
                val maxTile = computeMaxTileValue()
                // Grant a random booster each time a new highest tile of at least 128 appears
                if (maxTile >= 128 && maxTile > maxTileValue) {
                    getViewModel().onMaxTileReached(
                        maxTile,
                        listOf(BoosterViewType.Back, BoosterViewType.Clean).random()
                    )
                    maxTileValue = maxTile
                }
                btnBoosterBack.progress = btnBoosterBack.progress + 1
                if (hasCleanBooster) {
                    btnBoosterClean.progress = btnBoosterClean.progress + 1
                    setCleanBoosterAlpha(
                        btnBoosterClean.unlockedState.value == true && game.game.canRemoveTile()
                    )
                }
            }
            game.game.setOnStateChangeListener { _, _ ->
                updateBoosterBackEnabledStatus()
                updateBoosterCleanEnabledStatus()
            }
            if (hasCleanBooster) {
                btnBoosterClean.unlockedState.distinctUntilChanged()
                    .observe(viewLifecycleOwner) { unlocked ->
                        if (unlocked) {
                            lifecycleScope.launch {
                                val viewModel = getViewModel()
                                // The activated flag is checked first so the activation tooltip
                                // and activateBooster run only the first time the booster unlocks,
                                // not on every view recreation.
                                if (viewModel.isCleanBoosterActivated()) return@launch
                                viewModel.onCleanBoosterActivated()
                                viewModel.activateBooster(BoosterViewType.Clean)
                                showTooltip(R.string.md_tooltip_use_booster_clean, btnBoosterClean)
                            }
                            // Once unlocked, progress is pinned to the maximum so the bar reads as
                            // full regardless of moves made.
                            btnBoosterClean.progress = btnBoosterClean.maxProgress
                        }
                        setCleanBoosterAlpha(unlocked && getBinding().game.game.canRemoveTile())
                    }
                getViewModel().cleanModeEvent.observeEvent(viewLifecycleOwner) { enabled ->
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
                            // Same first-activation guard as the Clean booster; the alpha is set
                            // here because canUndo may already be true when the booster first
                            // becomes usable.
                            if (viewModel.isBackBoosterActivated()) return@launch
                            viewModel.onBackBoosterActivated()
                            viewModel.activateBooster(BoosterViewType.Back)
                            setBackBoosterAlpha(getBinding().game.game.canUndo)
                            showTooltip(R.string.md_tooltip_use_booster_move_back, btnBoosterBack)
                        }
                        btnBoosterBack.progress = btnBoosterBack.maxProgress
                    }
                }
            // Only the first stored value is read; later repository changes are not mirrored into
            // unlockedState from here.
            lifecycleScope.launch {
                val unlocked = MergeDragonsRepository.getBackBoosterUnlockedFlow().first()
                btnBoosterBack.unlockedState.value = unlocked
            }
            if (hasCleanBooster) {
                lifecycleScope.launch {
                    val unlocked = MergeDragonsRepository.getCleanBoosterUnlockedFlow().first()
                    btnBoosterClean.unlockedState.value = unlocked
                }
            }
            getViewModel().backBoosterCount.observe(viewLifecycleOwner) { count ->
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
            game.game.setGameStatusChangeListener(object : MainGame.GameStatusChangeListener {
                override fun onNewGame() {
                }

                // A win takes precedence: when both flags are set only onGameWon is reported.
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
            // Taps are ignored unless the game is in the playing state.
            btnBoosterBack.setOnClickListener {
                if (game.game.isPlaying()) {
                    getViewModel().onBackBoosterClick(game.game.canUndo)
                }
            }
            if (hasCleanBooster) {
                btnBoosterClean.setOnClickListener {
                    if (game.game.isPlaying()) {
                        getViewModel().onCleanBoosterClick(game.game)
                    }
                }
                btnCancelTile.setOnClickListener {
                    getViewModel().onCancelTileClick(game.game)
                }
                btnConfirmTile.setOnClickListener {
                    getViewModel().onConfirmTileClick(game.game)
                }
            }

            // A fresh restart is only honoured on first creation; after a configuration change or
            // process recreation (savedInstanceState non-null) the saved game is restored instead,
            // so a restart argument never wipes a game that was already in progress.
            if (savedInstanceState == null && navArgs.isRestart) {
                startNewGame()
            } else {
                lifecycleScope.launch {
                    val savedState = getViewModel().getSavedGameState()
                    // Restore only a saved game of the current board size
                    if (savedState != null &&
                        savedState.gameModeType.boardSize ==
                        game.getGame().gameState.gameModeType.boardSize
                    ) {
                        game.getGame().restoreState(savedState)
                        maxTileValue = computeMaxTileValue()
                    }
                }
            }
        }
    }

    /** Shows the confirm / cancel buttons while a tile is being chosen for removal. */
    private fun enterCleanMode() {
        TooltipViewer.hide(getBinding().gameplayContainer, tooltip)
        getBinding().game.getGame().startTileSelection()
        getBinding().btnBoosterBack.isVisible = false
        getBinding().btnConfirmTile.isVisible = true
        getBinding().btnCancelTile.isVisible = true
        getBinding().btnHint.isVisible = false
        getBinding().btnReplay.isVisible = false
    }

    private fun exitCleanMode() {
        getBinding().game.getGame().stopTileSelection()
        getBinding().btnBoosterBack.isVisible = true
        getBinding().btnConfirmTile.isVisible = false
        getBinding().btnCancelTile.isVisible = false
        getBinding().btnHint.isVisible = true
        getBinding().btnReplay.isVisible = true
    }

    /**
     * Each key acts as a one-shot signal: the flag is reset to false before the action runs, so
     * re-observing after a view recreation or a later emission of the same LiveData never repeats
     * the action.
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

    override fun getBannerId() = "MergeDragonsGamePlay"

    // ── Banner ads ───────────────────────────────────────────────────────────

    private fun initBannerAds() {
        bannerManager =
            IronSourceAdsBannerManager(getBinding().layoutAds, this, requireActivity()).also {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
    }

    private fun initRewardedVideo() {
        rewardedVideoManager =
            IronSourceRewardedVideoManager(requireActivity(), "MergeDragonsMoveBack").also {
                it.setListener(getViewModel())
            }
    }

    // ── Rewarded / booster ads ───────────────────────────────────────────────

    private fun rewardBooster(
        remainingUses: Int,
        boosterType: BoosterViewType,
        placement: String? = null
    ) {
        getViewModel().setRewardBoosterInfo(RewardBoosterInfo(remainingUses, boosterType))
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd(placement.orEmpty())
    }

    private fun showRewardedVideo() {
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd("")
    }

    // ── Game interaction helpers ─────────────────────────────────────────────

    private fun startNewGame() {
        getBinding().game.game.newGame()
        syncGameState()
        maxTileValue = 0
    }

    // ── Miscellaneous helpers ────────────────────────────────────────────────

    private fun showTooltip(textRes: Int, anchor: BoosterView) {
        tooltipJob?.cancel()
        val job = Job()
        lifecycleScope.launch(job) {
            TooltipViewer.hide(getBinding().gameplayContainer, tooltip)
            TooltipViewer.show(getBinding().gameplayContainer, tooltip, textRes, anchor, false, true)
            delay(3000L)
            TooltipViewer.hide(getBinding().gameplayContainer, tooltip)
        }
        tooltipJob = job
    }

    /** Returns the highest tile value present on the board. */
    private fun computeMaxTileValue(): Int {
        return getBinding().game.game.grid.field
            .mapNotNull { row -> row.maxByOrNull { it.value }?.value }
            .maxOrNull() ?: 0
    }

    private fun setBackBoosterAlpha(active: Boolean) {
        getBinding().btnBoosterBack.alpha = if (active) 1.0f else 0.6f
    }

    private fun setCleanBoosterAlpha(active: Boolean) {
        getBinding().btnBoosterClean.alpha = if (active) 1.0f else 0.6f
    }

    /**
     * Alpha is 1.0 only when undo is possible, the game is playing and the booster has been
     * activated; otherwise it is dimmed to 0.6. It runs in a coroutine because the activation
     * check suspends.
     */
    private fun updateBoosterBackEnabledStatus() {
        lifecycleScope.launch {
            setBackBoosterAlpha(
                getBinding().game.game.canUndo &&
                        getBinding().game.game.isPlaying() &&
                        getViewModel().isBackBoosterActivated()
            )
        }
    }

    /**
     * Same rule as the Back booster, using canRemoveTile and the Clean activation flag.
     */
    private fun updateBoosterCleanEnabledStatus() {
        lifecycleScope.launch {
            setCleanBoosterAlpha(
                getBinding().game.game.canRemoveTile() &&
                        getBinding().game.game.isPlaying() &&
                        getViewModel().isCleanBoosterActivated()
            )
        }
    }

    companion object {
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
