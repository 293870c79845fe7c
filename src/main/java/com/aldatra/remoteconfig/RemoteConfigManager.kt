/*
 * Fetches and activates Firebase Remote Config values and reports the outcome as a flow.
 * loadConfig wraps the callback-based fetch in a callbackFlow that emits one Success or Failed
 * state and then completes.
 */
package com.aldatra.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

public class RemoteConfigManager {
    public fun loadConfig(forceFetch: Boolean): Flow<ConfigState> =
        callbackFlow {
            val remoteConfig = Firebase.remoteConfig
            // With forceFetch, a zero interval treats cached values as stale; otherwise values
            // fetched within the last 3600 seconds are reused.
            val minimumFetchIntervalInSeconds = if (forceFetch) {
                0L
            } else {
                3600L
            }
            val configSettings = remoteConfigSettings {
                this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // True when newly fetched values were activated, false when the active
                        // values were already current.
                        val updated = task.result
                        Timber.d("Config params updated: $updated")
                        trySend(ConfigState.Success)
                    } else {
                        Timber.d("Config params updated: error")
                        trySend(ConfigState.Failed(task.exception))
                    }
                    close()
                }
            // Keeps the producer suspended until the listener calls close; callbackFlow throws if
            // the block returns without it.
            awaitClose()
        }
}
