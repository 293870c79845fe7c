/*
 * Reports whether a banner is enabled, plus its id and size.
 */
package com.aldatra.apps.secretbrain.ads.banner;

public interface AdsBannerManagerInterface {
    boolean isBannerEnabled();

    int getBannerWidth();

    String getBannerId();

    int getBannerHeight();
}
