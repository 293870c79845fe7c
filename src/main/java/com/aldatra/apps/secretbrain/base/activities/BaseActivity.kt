/*
 * Base activity that fixes the screen to portrait, wraps its base context with the stored
 * language, and owns the interstitial ad manager. It forwards pause, resume and destroy to that
 * manager. When ads are disabled the manager stays null, and every forwarded call does nothing.
 */
package com.aldatra.apps.secretbrain.base.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldatra.apps.secretbrain.ads.AdsHelper
import com.aldatra.apps.secretbrain.ads.fullscreen.base.BaseAdsInterstitialManager
import com.aldatra.apps.secretbrain.ads.fullscreen.ironsource.IronSourceAdsInterstitialManager
import com.aldatra.apps.secretbrain.data.datasource.LanguageRepository
import com.aldatra.utils.language.SettingsManagerImpl
import kotlinx.coroutines.runBlocking

abstract class BaseActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    private var interstitialManager: BaseAdsInterstitialManager? = null

    private fun lockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    private fun initInterstitialAds() {
        // The manager is created at most once, and only when ads are enabled.
        if(AdsHelper.isAdsEnabled() && interstitialManager == null) {
            interstitialManager = IronSourceAdsInterstitialManager(this)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The stored language has to be known before the base context is wrapped
        val language = runBlocking {
            // runBlocking holds the calling thread until the repository returns. A null context
            // throws here.
            LanguageRepository.getLanguage(newBase!!)
        }
        super.attachBaseContext(SettingsManagerImpl().applyLanguage(newBase, language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate runs.
        lockOrientation()
        super.onCreate(savedInstanceState)
        initInterstitialAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialManager?.onAdShown()
    }

    override fun onPause() {
        super.onPause()
        interstitialManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        interstitialManager?.onResume()
    }

    fun showInterstitial(adUnitId: String) {
        // The key is set first, so the show call uses the placement passed here.
        interstitialManager?.setAdKey(adUnitId)
        interstitialManager?.showOrLoadAndShow()
    }

    /**
     * Returns null when ads are disabled, so callers must handle the null.
     */
    fun getInterstitialManager(): BaseAdsInterstitialManager? = interstitialManager
}
