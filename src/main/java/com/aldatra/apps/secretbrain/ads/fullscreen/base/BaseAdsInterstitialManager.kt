/*
 * Holds the shared gating state for interstitial managers: an ad key, the last key shown, whether
 * the page is resumed and a pending-show flag. Subclasses call isNeedShowAdHere before preparing
 * an ad, call rememberAdKey once it is shown, set pendingShow and call onAdLoaded when a load
 * finishes, and override showAd.
 */
package com.aldatra.apps.secretbrain.ads.fullscreen.base

import android.text.TextUtils
import android.util.Log
import timber.log.Timber

abstract class BaseAdsInterstitialManager {
    private var lastAdKey: String? = ""
    private var pageResumed: Boolean = true
    private var adKey = ""
    private val frequencyAllowed: Boolean = true
    protected var pendingShow: Boolean = false

    protected open fun isDisabledAd(): Boolean {
        return false
    }

    private fun canShowNextAd(): Boolean {
        // A repeated key blocks the ad. After rememberAdKey with key "level", this stays false
        // until the key changes or onResume clears lastAdKey.
        val canShow = !TextUtils.equals(lastAdKey, getAdKey())
        Timber.tag("BaseInterstitialManager").d("canShowNextAd = $canShow")
        return canShow
    }

    protected fun rememberAdKey() {
        lastAdKey = getAdKey()
    }

    /**
     * Check conditions for ads prepare
     *
     * @return whether we can prepare ad or not
     */
    protected fun isNeedShowAdHere(): Boolean {
        val disabledAd = isDisabledAd()
        val canShowNextAd = canShowNextAd()
        Timber.d("isNeedShowAdHere -> (isDisabledAd = $disabledAd) - (isNeedShowByFrequency = $frequencyAllowed) - (canShowNextAd() = $canShowNextAd)")
        return !disabledAd && frequencyAllowed && canShowNextAd
    }

    protected fun onAdLoaded() {
        val canShow = pendingShow
        Log.d("BaseInterstitialManager", "onAdLoaded() canShow = $canShow pageIsResumed = $pageResumed")
        // pendingShow is cleared only after showing. onPause also clears it, so an ad that loads
        // while the page is paused is not shown later.
        if (canShow && pageResumed) {
            showAd()
            pendingShow = false
        }
    }

    open fun showAd() {
        Log.d("BaseInterstitialManager", "showAd()")
    }

    open fun showOrLoadAndShow() {}

    open fun onResume() {
        pageResumed = true
        lastAdKey = null
    }

    open fun onPause() {
        pageResumed = false
        pendingShow = false
    }

    open fun onAdShown() {}
    open fun onAdHidden() {}
    open fun onAdClosed() {}

    fun getAdKey(): String {
        return if (adKey.isNotEmpty()) {
            adKey
        } else {
            ""
        }
    }

    fun setAdKey(key: String) {
        adKey = key
    }
}
