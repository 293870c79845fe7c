/*
 * Hosts a game level inside a WebView and links the page to GamePlayViewModel in both directions.
 * Page scripts call into the view model through the object exposed as "Android". The view model
 * replies with one-shot events: URLs that the fragment loads into the WebView, and ad placements
 * that it shows as rewarded videos. The view model is created by a factory that wraps a
 * GamePlayManager over the shared DataSourceRepository. onViewCreated wires the WebView, the ad
 * manager and both observers, and only then passes in the level from the navigation arguments.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

import android.app.Application
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.databinding.FragmentGameplayBinding
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.observeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GamePlayFragment : BaseFragment(R.layout.fragment_gameplay) {

    private val viewBindingDelegate = viewBinding<GamePlayFragment, FragmentGameplayBinding>(FragmentGameplayBinding::bind)
    private val viewModelLazy = viewModels<GamePlayViewModel> {
        val app = requireContext().applicationContext as Application
        GamePlayViewModel.GamePlayViewModelFactory(
            app,
            GamePlayManager(DataSourceRepository.getInstance(app))
        )
    }
    private val navArgsLazy = navArgs<GamePlayFragmentArgs>()

    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    override val viewBinding: FragmentGameplayBinding
        get() = viewBindingDelegate.getValue(this, this::viewBinding)

    override val viewModel: GamePlayViewModel
        get() = viewModelLazy.value

    private val args get() = navArgsLazy.value

    /**
     * Skip is tied to page loading. It is enabled while a page is loading and disabled 200 ms
     * after the page reports 100 percent.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                // The delay runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed before it ends.
                lifecycleScope.launch {
                    delay(200L)
                    viewModel.skipEnabled.value = false
                }
            } else {
                // Every progress value below 100 sets skip to true again, so each new loadUrl
                // re-enables it until that page finishes.
                viewModel.skipEnabled.value = true
            }
        }

        override fun onHideCustomView() {
        }
    }

    private fun configureWebView(webView: WebView) {
        webView.settings.apply {
            // This must be enabled for page scripts to run at all, and so for the interface added
            // below to be reachable.
            javaScriptEnabled = true
        }
        webView.apply {
            webChromeClient = chromeClient
            // Page scripts reach this view model object as the global Android object.
            addJavascriptInterface(viewModel.WebAppInterface(), "Android")
        }
    }

    private fun initRewardedVideo() {
        // A new manager is made each time the view is created. The view model is set as its
        // callback, so ad results go to the view model rather than to the fragment.
        rewardedVideoManager = IronSourceRewardedVideoManager(requireActivity(), "")
        rewardedVideoManager?.setCallback(viewModel)
    }

    private fun showRewardedVideo(placement: String) {
        // Each request loads and then shows an ad for the placement named in the event.
        rewardedVideoManager?.loadAd()
        rewardedVideoManager?.showAd(placement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView goes with the view, and the callback is then cleared so the manager no longer
        // calls into the view model; onViewCreated sets up both again.
        viewBinding.webView.destroy()
        rewardedVideoManager?.clearCallback()
    }

    override fun onPause() {
        super.onPause()
        // Asks the WebView to pause work it can safely pause, such as animations, while the
        // fragment is not in the foreground.
        viewBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRewardedVideo()
        with(viewBinding) {
            configureWebView(webView)
        }
        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and no events reach a destroyed WebView.
        viewModel.scriptEvents.observeEvent(viewLifecycleOwner) { url: String ->
            viewBinding.webView.loadUrl(url)
        }
        viewModel.adRequests.observeEvent(viewLifecycleOwner) { placement: String ->
            showRewardedVideo(placement)
        }
        // Reading args throws if "gameLevel" is missing or null, so this screen cannot run without
        // a level.
        viewModel.setCurrentLevel(args.gameLevel)
    }
}
