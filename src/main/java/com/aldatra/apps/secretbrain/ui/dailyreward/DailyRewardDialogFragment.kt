/*
 * Shows the daily reward dialog and plays its gift animations and rewarded video. The view model
 * comes from a factory that gets the Application. onViewCreated creates the rewarded video
 * manager, with the view model as its callback, and then watches two events. A gift event plays
 * the matching animation, and an ad event loads and shows the video. onDestroy detaches the
 * callback from the manager.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.databinding.DialogDailyRewardBinding
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.EventObserver

class DailyRewardDialogFragment : BaseDialogFragment() {

    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override val viewBinding: DialogDailyRewardBinding by viewBinding(DialogDailyRewardBinding::bind)

    /**
     * The factory gets the application context, not the fragment's context.
     */
    private val viewModelLazy: DailyRewardViewModel by viewModels {
        val app = requireContext().applicationContext as Application
        return@viewModels DailyRewardViewModel.DailyRewardViewModelFactory(app)
    }
    override val viewModel: DailyRewardViewModel
        get() = viewModelLazy

    private fun initRewardedVideo() {
        // Passing the view model as callback sends ad results straight to it, not to the fragment.
        rewardedVideoManager = IronSourceRewardedVideoManager(requireActivity(), "DailyGift").apply {
            setCallback(viewModel)
        }
    }

    private fun showRewardedVideo() {
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout takes the container's layout params but is not attached; the host adds it.
        return inflater.inflate(R.layout.dialog_daily_reward, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view model so the manager no longer calls into it after the fragment is
        // destroyed.
        rewardedVideoManager?.clearCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRewardedVideo()
        viewModel.giftSelectedEvent.observe(viewLifecycleOwner, EventObserver {
            // Only a non-null result of getContentIfNotHandled starts an animation.
            it?.getContentIfNotHandled()?.let { index ->
                val binding = viewBinding
                // The list order is not the view order: index 0 plays the first view, 1 the third
                // and 2 the second, so the index must be 0 to 2.
                val animation = listOf(binding.firstAnimation, binding.thirdAnimation, binding.secondAnimation)[index]
                // Setting frame 1 before playing makes each selection start from the same frame.
                animation.setFrame(1)
                animation.playAnimation()
            }
        })
        viewModel.showAdEvent.observe(viewLifecycleOwner,
            EventObserver {
                it?.getContentIfNotHandled()?.let { _ ->
                    showRewardedVideo()
                }
            }
        )
    }
}
