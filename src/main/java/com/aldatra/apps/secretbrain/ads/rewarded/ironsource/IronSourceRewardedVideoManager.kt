/*
 * Drives IronSource rewarded video and relays its events to a single optional
 * RewardedStatusCallback. In its constructor the manager registers itself as the SDK listener,
 * turns on network-state tracking, then initializes the SDK for rewarded video. showAd plays only
 * when the SDK reports an available video, using either a given placement or the default adUnitId.
 * Rewards, show failures and availability changes are posted to the main dispatcher before
 * reaching the callback, and a reward is also tracked in analytics. The loadRequested flag is set
 * by loadAd and cleared when a video starts, fails to show or changes availability.
 */
package com.aldatra.apps.secretbrain.ads.rewarded.ironsource

import android.app.Activity
import android.util.Log
import com.aldatra.apps.secretbrain.ads.rewarded.RewardedStatusCallback
import com.aldatra.apps.secretbrain.analytics.AnalyticsManager
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IronSourceRewardedVideoManager(
    activity: Activity,
    private val adUnitId: String
) : RewardedVideoListener {

    /**
     * Holds at most one receiver: setCallback replaces it, and while it is null all relayed events
     * are dropped.
     */
    private var callback: RewardedStatusCallback? = null
    private var loadRequested = false

    init {
        IronSource.setRewardedVideoListener(this)
        IronSource.shouldTrackNetworkState(activity, true)
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO)
    }

    /**
     * Answers from the SDK's own state, independent of loadRequested.
     */
    fun isAdAvailable(): Boolean {
        return IronSource.isRewardedVideoAvailable()
    }

    fun loadAd() {
        Log.d(TAG, "loadAd() isLoaded before = ${isAdAvailable()}")
        loadRequested = true
    }

    fun getCallback(): RewardedStatusCallback? {
        return callback
    }

    fun clearCallback() {
        this.callback = null
    }

    fun setCallback(callback: RewardedStatusCallback?) {
        this.callback = callback
    }

    fun showAd(unitId: String? = null) {
        // Example: with adUnitId "" and no argument, the empty name selects the SDK's default
        // showRewardedVideo(); showAd("bonus") shows the "bonus" placement.
        val currentUnitId = unitId ?: adUnitId
        Log.d(TAG, "showAd currentUnitId = $currentUnitId")
        if (isAdAvailable()) {
            if (currentUnitId.isEmpty())
                IronSource.showRewardedVideo()
            else IronSource.showRewardedVideo(currentUnitId)
        } else {
            Log.d(TAG, "The rewarded ad wasn't loaded yet.")
        }
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        Log.d(TAG, "onRewardedVideoAdClicked() placement = $placement")
    }

    override fun onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed()")
    }

    override fun onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded()")
    }

    override fun onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened()")
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        Log.d(TAG, "onRewardedVideoAdRewarded() placement = $placement")
        // The tracking and the callback run on Dispatchers.Main, whatever thread the SDK used for
        // this call.
        CoroutineScope(Dispatchers.Main).launch {
            AnalyticsManager.analytics?.track(MonitoringAction.RewardedShow.serialize())
            // A null placement or placement name is passed on as an empty string.
            callback?.onRewardedVideoAdRewarded(placement?.placementName.orEmpty())
        }
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
        loadRequested = false
        // Only the callback notification is posted to Main; the flag reset above happens right
        // away on the calling thread.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onAdShowFailed()
        }
        Log.d(TAG, "onRewardedVideoAdShowFailed() errorCode = $error")
    }

    override fun onRewardedVideoAdStarted() {
        loadRequested = false
        Log.d(TAG, "onRewardedVideoAdStarted()")
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        loadRequested = false
        Log.d(TAG, "onRewardedVideoAvailabilityChanged() before thread = ${Thread.currentThread().name}")
        CoroutineScope(Dispatchers.Main).launch {
            Log.d(TAG, "onRewardedVideoAvailabilityChanged() thread = ${Thread.currentThread().name}")
            // When available is true, onAdAvailable fires before
            // onRewardedVideoAvailabilityChanged(true); when it is false, only the latter fires.
            if (available) callback?.onAdAvailable()
            callback?.onRewardedVideoAvailabilityChanged(available)
        }
        Log.d(TAG, "onRewardedVideoAvailabilityChanged() available = $available")
    }

    companion object {
        private const val TAG = "IronSourceRewardedVideo"
    }
}
