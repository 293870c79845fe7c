/*
 * Sets the minimum Remote Config fetch interval on a settings builder, and can be passed wherever
 * a function over that builder is expected.
 */
package com.aldatra.apps.secretbrain.data.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal class ConfigSettingsConfigurer : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    /**
     * Seconds; assign it before invoking.
     */
    var fetchInterval = 0L

    /**
     * Applies [fetchInterval] to the given Remote Config settings builder.
     */
    fun configure(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(fetchInterval)
    }

    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) = configure(builder)
}
