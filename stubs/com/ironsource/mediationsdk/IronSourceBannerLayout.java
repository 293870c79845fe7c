// Stand-in for the IronSource SDK's banner view (not served here): a plain grey strip that shows once loaded;
// with no network the load fails, as the real SDK's does.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Shows no ad: a load only paints the view light grey at the size's height, with 50 dp for SMART,
 * or reports a failure when the active network has no internet.
 */
public class IronSourceBannerLayout extends FrameLayout {

    private final ISBannerSize size;
    private String placementName;
    private BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    void showBanner() {
        ConnectivityManager connectivity = getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (network == null || !network.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            if (bannerListener != null) {
                bannerListener.onBannerAdLoadFailed(new IronSourceError(520, "No internet connection"));
            }
            return;
        }
        int heightDp = size.getHeight() > 0 ? size.getHeight() : ISBannerSize.BANNER.getHeight();
        setMinimumHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()));
        setBackgroundColor(Color.LTGRAY);
        if (bannerListener != null) {
            bannerListener.onBannerAdLoaded();
        }
    }
}
