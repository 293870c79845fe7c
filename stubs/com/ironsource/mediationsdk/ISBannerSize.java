// Stand-in for the IronSource SDK's banner size (not served here).
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize(50);
    public static final ISBannerSize LARGE = new ISBannerSize(90);
    /** Height 0: the stand-in banner then takes the BANNER height. */
    public static final ISBannerSize SMART = new ISBannerSize(0);

    private final int height;
    private boolean adaptive;

    private ISBannerSize(int height) {
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }

    public void setAdaptive(boolean adaptive) {
        // Stored only: nothing here reads it, so banners never adapt as they do in the SDK.
        this.adaptive = adaptive;
    }
}
