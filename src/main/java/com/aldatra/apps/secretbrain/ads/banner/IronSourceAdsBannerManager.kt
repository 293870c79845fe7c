/*
 * Drives one IronSource banner in a host container, following the activity lifecycle as a
 * DefaultLifecycleObserver. onStart builds the banner layout in an empty container and starts a
 * load. The listener shows the container on success, or clears it and schedules a retry 30 seconds
 * later on failure. onPause destroys the layout and empties the container, so the next onStart
 * builds a fresh banner. adLoaded, bannerLayout and handler are shared by the lifecycle callbacks,
 * the listener and the retry runnable.
 */
package com.aldatra.apps.secretbrain.ads.banner

import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.aldatra.apps.secretbrain.ads.AdsHelper
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.AppUtils
import com.aldatra.utils.extensions.dpToPx
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceAdsBannerManager(
    private var container: ViewGroup?,
    private val bannerInterface: AdsBannerManagerInterface?,
    val activity: FragmentActivity,
) : DefaultLifecycleObserver {

    /**
     * True only between a successful load and the next onPause or onDestroy; it blocks further
     * loads in onStart and makes later failures be ignored.
     */
    private var adLoaded = false
    private val bannerListener: BannerListener
    private var bannerLayout: IronSourceBannerLayout? = null
    private var handler: Handler? = null

    init {
        Log.d("IronSourceAdsBanner", "AdsBannerManager created")

        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER)

        bannerListener = object: BannerListener {
            override fun onBannerAdClicked() {
                Log.d("IronSourceAdsBanner", "onBannerAdClicked()")
            }

            override fun onBannerAdLeftApplication() {
                Log.d("IronSourceAdsBanner", "onBannerAdLeftApplication()")
            }

            override fun onBannerAdLoadFailed(ironSourceError: IronSourceError?) {
                Log.d("IronSourceAdsBanner", "onBannerAdLoadFailed() - $ironSourceError")
                // Failures after a successful load are ignored, so a loaded banner is neither
                // cleared nor retried.
                if (!adLoaded) {
                    // The container is changed only while the activity has not been destroyed, and
                    // always through runOnUiThread.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        activity.runOnUiThread {
                            container?.run {
                                removeAllViews()
                                isVisible = shouldShowBanner()
                            }
                        }
                    }

                    postReloadDelayed()
                }
            }

            override fun onBannerAdLoaded() {
                Log.d("IronSourceAdsBanner", "onBannerAdLoaded()")
                adLoaded = true
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    activity.runOnUiThread {
                        container?.run {
                            isVisible = true
                        }
                    }
                }

                removeReloadCallbacks()
            }

            override fun onBannerAdScreenDismissed() {
                Log.d("IronSourceAdsBanner", "onBannerAdScreenDismissed()")
            }

            override fun onBannerAdScreenPresented() {
                Log.d("IronSourceAdsBanner", "onBannerAdScreenPresented()")
            }
        }
    }

    private fun removeReloadCallbacks() {
        handler?.removeCallbacks(reloadRunnable)
    }


    private fun createAdView(adContainer: ViewGroup) {
        Log.d("IronSourceAdsBanner", "AdsBannerManager createAdView")

        val bannerSize = ISBannerSize.SMART
        bannerSize.setAdaptive(true)
        val layout = IronSource.createBanner(activity, bannerSize)
        if (layout != null) {
            layout.setPlacementName(getPlacementName())
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adContainer.removeAllViews()
            adContainer.addView(layout, 0, params)
            layout.setBannerListener(bannerListener)
        }
        // Assigned even when createBanner returns null, in which case loadAd and the load in
        // onStart do nothing.
        bannerLayout = layout
    }

    private fun getPlacementName(): String? {
        return bannerInterface?.getBannerId()
    }

    /**
     * Returns isAdsEnabled() when a bannerInterface exists and false otherwise; bannerHeight and
     * bannerWidth are only logged.
     */
    private fun canShowAd(): Boolean {
        val canShow = bannerInterface?.let {
            val frequency = bannerInterface.bannerHeight
            val countPageLaunches = bannerInterface.bannerWidth
            val canShow = AdsHelper.isAdsEnabled()
            Log.d("IronSourceAdsBanner", "canShow = $canShow frequency = $frequency countPageLaunches = $countPageLaunches")
            return@let canShow
        } ?: run {
            return false
        }
        return canShow
    }

    private fun shouldShowBanner(): Boolean {
        return bannerInterface?.isBannerEnabled ?: false
    }

    private fun loadAd() {
        Log.d("IronSourceAdsBanner", "loadAd() adUnit = ${getPlacementName()}")
        // A null or blank placement name loads the default placement; otherwise the named
        // placement is requested.
        bannerLayout?.let { layout ->
            val placementName = getPlacementName()
            if (placementName.isNullOrBlank()) {
                IronSource.loadBanner(layout)
            } else {
                IronSource.loadBanner(layout, getPlacementName())
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val hasChild = container?.run { childCount > 0 } ?: false
        // A banner counts as loaded only if the layout exists, the load succeeded and the
        // container still holds a view.
        val hasLoadedAd = bannerLayout != null && adLoaded && hasChild
        Log.d("IronSourceAdsBanner", " onStart() isCanShowAd() = ${canShowAd()} hasLoadedAd = $hasLoadedAd")
        // The container is hidden only when nothing is loaded and either ads are off or there is
        // no bannerInterface.
        if (!hasLoadedAd && !canShowAd()) {
            container?.isVisible = false
            return
        }

        container?.let {
            // A container that already has a child is left as is, so a banner in place is neither
            // rebuilt nor resized.
            if (!hasChild) {
                createAdView(it)
                val shouldShowBanner = shouldShowBanner()
                if (shouldShowBanner) {
                    if (AppUtils.canShowAds(it.context)) {
                        val isTablet = activity.resources.getBoolean(R.bool.is_tablet)
                        val bannerSize = if (isTablet) {
                            ISBannerSize.LARGE
                        } else {
                            ISBannerSize.BANNER
                        }
                        // Reserves the height of the standard size for the device class, converted
                        // through dpToPx; for example, a height of 50 at a density factor of 3
                        // gives 150 pixels.
                        it.minimumHeight = it.context.dpToPx(bannerSize.height.toFloat()).toInt()
                    } else {
                        it.isVisible = false
                    }
                } else {
                    it.isVisible = false
                }
            }
        }
        // A banner that its screen disables is not loaded, so its load cannot show the container.
        if (bannerLayout != null && !adLoaded && shouldShowBanner()) {
            loadAd()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adLoaded = false
        // The listener is detached before the layout is destroyed, so callbacks from the old
        // layout no longer reach this manager.
        bannerLayout?.setBannerListener(null)
        IronSource.destroyBanner(bannerLayout)
        // Clearing both the layout and the container makes the next onStart create and load a new
        // banner.
        bannerLayout = null
        container?.removeAllViews()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.d("IronSourceAdsBanner", "onStop()")
        removeReloadCallbacks()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.d("IronSourceAdsBanner", "onDestroy() isCanShowAd = ${canShowAd()}")
        adLoaded = false
        container?.removeAllViews()
        // With the container null, later listener callbacks change no views, and onStart neither
        // creates nor loads a banner.
        container = null
    }

    // Retries loading the banner after a failed attempt
    private val reloadRunnable = Runnable { loadAd() }

    private fun postReloadDelayed() {
        if (handler == null) {
            // Created lazily on the first failure; the no-argument Handler binds to the Looper of
            // the calling thread.
            handler = Handler()
        }
        // 30_000 ms is 30 seconds. Each failure posts one more run, and removeCallbacks drops all
        // of them.
        handler!!.postDelayed(reloadRunnable, 30_000)
    }
}
