// Stand-in for the IronSource SDK (not served here): once initialised rewarded videos are loaded, an interstitial is
// ready once loadInterstitial() has loaded it and spent once shown, and showing an ad runs its callbacks.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stands in for ad loading with static flags: init enables every unit whatever units are passed,
 * and each show runs its listener callbacks at once on the calling thread, with no ad screen.
 */
public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        BANNER
    }

    private static final String DEFAULT_REWARDED_PLACEMENT = "DefaultRewardedVideo";

    private static boolean initialized;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialLoaded;

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
        initialized = true;
        for (AD_UNIT adUnit : adUnits) {
            // A listener set after init never hears of availability here.
            if (adUnit == AD_UNIT.REWARDED_VIDEO && rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    // Rewarded video

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void showRewardedVideo() {
        showRewardedVideo(DEFAULT_REWARDED_PLACEMENT);
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = rewardedVideoListener;
        if (!initialized || listener == null) return;
        Placement placement = new Placement(placementName);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(placement);
        listener.onRewardedVideoAdClosed();
    }

    // Interstitial

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (initialized && interstitialListener != null) {
            interstitialLoaded = true;
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialLoaded;
    }

    /**
     * Always false here, whereas the SDK reports any capping set for the placement.
     */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void showInterstitial(String placementName) {
        InterstitialListener listener = interstitialListener;
        if (!interstitialLoaded || listener == null) return;
        interstitialLoaded = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }

    // Banner

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        loadBanner(layout, null);
    }

    public static void loadBanner(IronSourceBannerLayout layout, String placementName) {
        if (initialized && layout != null) {
            layout.showBanner();
        }
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        if (layout != null) {
            layout.setBannerListener(null);
        }
    }
}
