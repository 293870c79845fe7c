/*
 * Adapts the IronSource interstitial SDK to BaseAdsInterstitialManager. Construction registers a
 * listener and initializes the SDK for interstitials, and onPause and onResume forward the
 * activity lifecycle to the SDK. Callers go through showOrLoadAndShow: if the SDK already holds an
 * ad it tries to show it, and otherwise it starts a load flagged to show. The SDK's ready callback
 * then hands off to the base class's onAdLoaded. onAdClosed preloads the next ad with the show
 * flag cleared.
 */
package com.aldatra.apps.secretbrain.ads.fullscreen.ironsource

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.aldatra.apps.secretbrain.ads.AdsHelper
import com.aldatra.apps.secretbrain.ads.fullscreen.base.BaseAdsInterstitialManager
import com.aldatra.apps.secretbrain.analytics.AnalyticsManager
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import timber.log.Timber

class IronSourceAdsInterstitialManager(
    private val activity: AppCompatActivity
) : BaseAdsInterstitialManager() {

    /**
     * Only the opened and ready callbacks act beyond logging; click, close, load-failure and show
     * callbacks are log-only.
     */
    private val interstitialListener = object : InterstitialListener {
        override fun onInterstitialAdClicked() {
            Timber.d("onInterstitialAdClicked()")
        }

        override fun onInterstitialAdClosed() {
            Timber.d("onInterstitialAdClosed()")
        }

        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
            Timber.d("onInterstitialAdLoadFailed() error = $error")
        }

        override fun onInterstitialAdOpened() {
            Timber.d("onInterstitialAdOpened()")
            AnalyticsManager.analytics?.track(MonitoringAction.InterstitialShow.serialize())
            // The SDK can report after the activity is gone; isAtLeast(CREATED) is false for
            // DESTROYED and INITIALIZED, so no key is remembered then.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
                rememberAdKey()
        }

        override fun onInterstitialAdReady() {
            Timber.d("onInterstitialAdReady()")
            // The same lifecycle guard keeps a late ready event from reaching onAdLoaded on a
            // destroyed activity.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
                onAdLoaded()
        }

        override fun onInterstitialAdShowFailed(error: IronSourceError?) {
            Timber.d("onInterstitialAdShowFailed() error = $error")
        }

        override fun onInterstitialAdShowSucceeded() {
            Timber.d("onInterstitialAdShowSucceeded()")
        }

    }

    init {
        // The listener is registered before init, so it is already in place for any callback the
        // SDK sends after initializing.
        IronSource.setInterstitialListener(interstitialListener)
        val appKey = "YOUR_IRONSOURCE_APP_KEY"
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(activity);
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(activity)
    }

    override fun onAdClosed() {
        Timber.d("preloadInterstitial()")
        loadAd(false)
    }

    override fun showAd() {
        // Capping is checked for the placement named by getAdKey(), and that same key is passed to
        // showInterstitial.
        val isCapped: Boolean = IronSource.isInterstitialPlacementCapped(getAdKey())
        // All three conditions must hold; for example, a ready ad on a capped placement is not
        // shown.
        val isReadyToShow: Boolean = isNeedShowAdHere() && IronSource.isInterstitialReady() && !isCapped
        Timber.d("showAd() isReadyToShow = $isReadyToShow")
        if (isReadyToShow) {
            Timber.d("showAd() showInterstitial")
            IronSource.showInterstitial(getAdKey())
        }
    }

    override fun showOrLoadAndShow() {
        Timber.d("showOrLoadAndShow() isNeedShow = ${isNeedShowAdHere()}")
        // A ready ad goes through showAd, which can still decline it; with no ready ad, a
        // show-flagged load starts instead.
        if (IronSource.isInterstitialReady()) {
            showAd()
        } else {
            loadAd(true)
        }
    }

    fun loadAd(showAfterLoadAd: Boolean) {
        // If an ad is already ready, no new request is made, but pendingShow below is still
        // overwritten.
        val isNeedToLoadNewAd: Boolean = isNeedShowAdHere() && !IronSource.isInterstitialReady()
        Timber.d("startLoadAd(showAfterLoadAd = $showAfterLoadAd) isNeedToLoadNewAd = $isNeedToLoadNewAd")
        // setupAds runs on every call, even when no load follows.
        AdsHelper.setupAds(activity)
        // onAdLoaded() shows the loaded ad only when this load was flagged for showing.
        pendingShow = showAfterLoadAd
        if (isNeedToLoadNewAd) {
            Timber.d("startLoadAd(showAfterLoadAd = $showAfterLoadAd) loadInterstitial")
            IronSource.loadInterstitial()
        }
    }

}
