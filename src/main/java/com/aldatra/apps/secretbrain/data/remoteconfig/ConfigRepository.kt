package com.aldatra.apps.secretbrain.data.remoteconfig

import com.aldatra.core.view.booster.BoosterConfig
import com.aldatra.remoteconfig.FeatureFlagManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ConfigRepository private constructor() {

    companion object {
        @Volatile
        private var instance: ConfigRepository? = null

        /**
         * Double-checked locking: the unlocked read skips the lock once set, and the second check
         * inside the lock keeps racing threads from creating two instances.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: ConfigRepository().also { instance = it }
        }
    }

    private val featureFlagManager = FeatureFlagManager.getInstance()

    /**
     * Every getter calls ensureInitialized before reading its key.
     */
    fun getBoostersConfig(): List<BoosterConfig> {
        featureFlagManager.ensureInitialized()
        val config = Firebase.remoteConfig.getString("boosters_config")
        // The TypeToken keeps the element type, which erasure would drop, so Gson builds
        // BoosterConfig objects.
        val type = object : TypeToken<ArrayList<BoosterConfig>>() {}.type
        return Gson().fromJson(config, type)
    }

    fun isMergeDragonsHintDialogWithTutorial(): Boolean {
        featureFlagManager.ensureInitialized()
        return Firebase.remoteConfig.getBoolean("is_merge_dragons_hint_dialog_with_tutorial")
    }

    fun isAdditionalMusicEnabled(): Boolean {
        featureFlagManager.ensureInitialized()
        return Firebase.remoteConfig.getBoolean("is_additional_music_enabled")
    }

    fun isAppSharingEnabled(): Boolean {
        featureFlagManager.ensureInitialized()
        return Firebase.remoteConfig.getBoolean("is_app_sharing_enabled")
    }
}
