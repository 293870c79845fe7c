/*
 * Offers one shared entry point for feature flag values, read from Firebase Remote Config unless
 * LocalDebugConfigManager holds an override for that name. getInstance builds the single instance,
 * and callers then register defaults with ensureInitialized, fetch with loadConfig and read a flag
 * by name and type with getConfigValue. Overrides are written through saveDebugParam and observed
 * through getDebugConfigFlow, and setDebugMode is passed on to the local manager.
 */
package com.aldatra.remoteconfig

import com.aldatra.remoteconfig.localdebugconfig.data.LocalDebugConfigManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class FeatureFlagManager private constructor() {
    /**
     * Lazy, so the Firebase app context is only read on first use of the debug config, not when
     * the singleton is built.
     */
    internal val localDebugConfigManager: LocalDebugConfigManager by lazy {
        LocalDebugConfigManager.get(Firebase.app.applicationContext)
    }
    public val remoteConfigManager: RemoteConfigManager = RemoteConfigManager()

    /**
     * Volatile so that a true flag set by one thread is seen by other threads calling
     * ensureInitialized.
     */
    @Volatile
    private var defaultsSet = false

    // Puts the bundled defaults in place once, so the getters have values before any load completes
    public fun ensureInitialized() {
        if (!defaultsSet) {
            Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            defaultsSet = true
        }
    }

    // A value stored on the local debug config screen wins; otherwise the remote config value is
    // read using the getter that matches the param type
    public fun getConfigValue(name: String, paramType: LocalDebugConfigParamType): Any =
        localDebugConfigManager.getLocalParam(name)?.let { param ->
            when (paramType) {
                LocalDebugConfigParamType.BOOLEAN -> param.booleanValue
                // A stored override that is missing or not a whole number, such as "12a", comes
                // back as 0L.
                LocalDebugConfigParamType.NUMBER -> param.value?.toLongOrNull() ?: 0L
                else -> param.value.orEmpty()
            }
        } ?: when(paramType) {
        LocalDebugConfigParamType.STRING,
        LocalDebugConfigParamType.JSON -> {
            when (Any::class) {
                Boolean::class -> Firebase.remoteConfig.getBoolean(name)
                Long::class -> Firebase.remoteConfig.getLong(name)
                else -> Firebase.remoteConfig.getString(name)
            }
        }
        LocalDebugConfigParamType.NUMBER -> Firebase.remoteConfig.getLong(name)
        LocalDebugConfigParamType.BOOLEAN -> Firebase.remoteConfig.getBoolean(name)
    }
    public suspend fun saveDebugParam(name: String, value: String) {
        localDebugConfigManager.overrideRemoteConfigValue(name, value)
    }
    /**
     * Each call starts a new fetch, and the returned flow emits the one state produced by
     * RemoteConfigManager.loadConfig.
     */
    public fun loadConfig(forceFetch: Boolean): Flow<ConfigState> =
        remoteConfigManager.loadConfig(forceFetch).map { it }
    public fun getDebugConfigFlow(): Flow<LocalDebugConfig> = localDebugConfigManager.observeConfig()
    public suspend fun setDebugMode(isDebugMode: Boolean) {
        localDebugConfigManager.syncLocalDebugConfigCache(isDebugMode)
    }

    public companion object {
        @Volatile
        private var sharedInstance: FeatureFlagManager? = null

        public fun getInstance(): FeatureFlagManager {
            // The first read skips the lock once the instance exists, and the second read inside
            // synchronized stops two racing callers from each building an instance.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: FeatureFlagManager().also { sharedInstance = it }
            }
        }
    }
}
