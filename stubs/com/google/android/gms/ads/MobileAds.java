// Stand-in for Google Mobile Ads (not served here): like the SDK, the volume setters need initialize() first.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static boolean initialized;

    /**
     * Only sets the flag; the SDK also starts itself and its adapters.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAppVolume(float volume) {
        if (!initialized) {
            throw new IllegalStateException("MobileAds.initialize() must be called prior to setting the app volume.");
        }
    }

    public static void setAppMuted(boolean muted) {
        if (!initialized) {
            throw new IllegalStateException("MobileAds.initialize() must be called prior to setting app muted state.");
        }
    }
}
