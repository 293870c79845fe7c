/*
 * Receives rewarded-video events; implementers need only two methods, since two default to no-ops.
 */
package com.aldatra.apps.secretbrain.ads.rewarded

interface RewardedStatusCallback {

    fun onRewardedVideoAvailabilityChanged(available: Boolean)

    fun onRewardedVideoAdRewarded(placementName: String)

    fun onAdAvailable() {}

    fun onAdShowFailed() {}
}
