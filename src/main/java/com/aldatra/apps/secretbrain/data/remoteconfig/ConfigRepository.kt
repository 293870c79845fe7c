/*
 * Gives process-wide access to four remote config values: a JSON list of booster settings decoded
 * with Gson, and three boolean switches. One lazily created instance wraps the FeatureFlagManager
 * singleton. Each getter reads one fixed key with the matching param type, then casts the result,
 * so a value of another type fails with ClassCastException.
 */
package com.aldatra.apps.secretbrain.data.remoteconfig

import com.aldatra.core.view.booster.BoosterConfig
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ConfigRepository private constructor() {

    companion object {
        @Volatile
        private var instance: ConfigRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: ConfigRepository().also { instance = it }
        }
    }

    private val featureFlagManager = FeatureFlagManager.getInstance()

    /**
     * Every getter calls ensureInitialized before reading its key through the feature flag
     * manager, so a value stored on the local debug config screen wins over the remote one.
     */
    fun getBoostersConfig(): List<BoosterConfig> {
        featureFlagManager.ensureInitialized()
        val config = featureFlagManager.getConfigValue("boosters_config", LocalDebugConfigParamType.JSON) as String
        // TypeToken keeps the generic element type that erasure would drop, so Gson builds
        // BoosterConfig objects rather than maps.
        val type = object : TypeToken<ArrayList<BoosterConfig>>() {}.type
        return Gson().fromJson(config, type)
    }

    fun isMergeDragonsHintDialogWithTutorial(): Boolean {
        featureFlagManager.ensureInitialized()
        return featureFlagManager.getConfigValue("is_merge_dragons_hint_dialog_with_tutorial", LocalDebugConfigParamType.BOOLEAN) as Boolean
    }

    fun isAdditionalMusicEnabled(): Boolean {
        featureFlagManager.ensureInitialized()
        return featureFlagManager.getConfigValue("is_additional_music_enabled", LocalDebugConfigParamType.BOOLEAN) as Boolean
    }

    fun isAppSharingEnabled(): Boolean {
        featureFlagManager.ensureInitialized()
        return featureFlagManager.getConfigValue("is_app_sharing_enabled", LocalDebugConfigParamType.BOOLEAN) as Boolean
    }
}
