/*
 * Sets up the two ad SDKs and keeps the Google Mobile Ads volume in line with the ringer mode.
 * initMobileAds initializes before applying the volume, while setupAds tries the volume first and
 * falls back to a full initialization.
 */
package com.aldatra.apps.secretbrain.ads

import android.content.Context
import android.media.AudioManager
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.IronSource

object AdsHelper {
    @JvmStatic
    fun isAdsEnabled(): Boolean {
        return true
    }

    private fun computeAppVolume(context: Context): Float {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // A normal ringer gives volume 0.15; silent, vibrate or no AudioManager gives 0, which
        // also mutes the app.
        return when (audioManager?.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> 0.15f
            else -> 0f
        }
    }

    private fun applyVolumeSettings(context: Context) {
        val volume = computeAppVolume(context)
        MobileAds.setAppVolume(volume)
        MobileAds.setAppMuted(volume == 0f)
    }

    fun initIronSource(context: Context) {
        IronSource.init(
            context, "YOUR_IRONSOURCE_APP_KEY",
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.BANNER
        )
    }

    fun initMobileAds(context: Context) {
        MobileAds.initialize(context)
        applyVolumeSettings(context)
    }

    fun setupAds(context: Context) {
        // On any exception, MobileAds is initialized, which applies the volume again.
        try {
            applyVolumeSettings(context)
        } catch (e: Exception) {
            initMobileAds(context)
        }
    }
}
