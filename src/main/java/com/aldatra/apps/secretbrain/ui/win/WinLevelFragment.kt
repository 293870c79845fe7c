/*
 * Shows the screen after a level is won, building its view model from the level passed in the
 * navigation arguments. On view creation it creates a rewarded-video manager with the view model
 * as its callback. It then observes review commands, which run against the activity, and hint
 * events, which load and show a video. Finally it reports ad availability to the view model.
 */
package com.aldatra.apps.secretbrain.ui.win

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentWinLevelBinding
import com.aldatra.merge.dragons.magic.R

class WinLevelFragment : BaseFragment(R.layout.fragment_win_level) {
    private val navArgs by navArgs<WinLevelFragmentArgs>()

    override val viewBinding: FragmentWinLevelBinding by viewBinding(FragmentWinLevelBinding::bind)

    /**
     * The factory reads navArgs lazily, so the level is only needed when the view model is first
     * accessed, in initRewardedVideoManager.
     */
    override val viewModel: WinLevelViewModel by viewModels {
        WinLevelViewModel.WinViewModelFactory(
            requireContext().applicationContext as Application,
            navArgs.gameLevel
        )
    }

    /**
     * Created anew each time the view is created, so it holds the manager for the current view
     * only.
     */
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view model as callback so the manager no longer reports to it after the
        // view is gone.
        rewardedVideoManager?.clearCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRewardedVideoManager()
        viewModel.commands.observe(viewLifecycleOwner) { command ->
            when (val c = command?.getContentIfNotHandled()) {
                is WinLevelViewModel.ViewCommand.StartInAppReviewFlow -> c.block(requireActivity())
                null -> Unit
            }
        }
        viewModel.plusHintEvents.observe(viewLifecycleOwner) { event ->
            (event?.getContentIfNotHandled())?.let {
                showRewardedVideo()
            }
        }
        // Runs after initRewardedVideoManager, so the manager exists here; a null manager reports
        // false.
        viewModel.setAdAvailable(rewardedVideoManager?.isAdAvailable() == true)
    }

    private fun initRewardedVideoManager() {
        IronSourceRewardedVideoManager(requireActivity(), "WinLevelPlusHint")
            .also {
                rewardedVideoManager = it
                it.setCallback(viewModel)
            }
    }

    private fun showRewardedVideo() {
        // Loading and showing are requested back to back for each hint event.
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd()
    }
}
