/*
 * Lists the settings entries, each with its title string, and derives for each entry its icon,
 * whether it shows as a switch and whether it is visible. Only SHARING depends on remote config.
 */
package com.aldatra.apps.secretbrain.ui.settings.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.aldatra.apps.secretbrain.data.remoteconfig.ConfigRepository
import com.aldatra.merge.dragons.magic.R

enum class SettingItemType(@param:StringRes val nameResId: Int) {
    PRIVACY_POLICY(R.string.settings_privacy_policy_title),
    TERMS_CONDITIONS(R.string.settings_terms_of_service_title),
    MORE_GAMES(R.string.settings_more_games),
    LANGUAGE(R.string.settings_language),
    MUSIC(R.string.settings_music_title),
    SHARING(R.string.app_sharing);

    @DrawableRes
    fun getIconResId(): Int {
        // PRIVACY_POLICY and TERMS_CONDITIONS fall to else and get 0 rather than a drawable.
        return when (this) {
            LANGUAGE -> R.drawable.ic_settings_language
            MORE_GAMES -> R.drawable.ic_settings_games
            MUSIC -> R.drawable.ic_settings_music_24dp
            SHARING -> R.drawable.ic_share_icon
            else -> 0
        }
    }

    fun isSwitcher(): Boolean {
        return when (this) {
            MUSIC -> true
            else -> false
        }
    }

    /**
     * getInstance() is called once for each constant when the enum class initializes.
     */
    private val configRepository = ConfigRepository.getInstance()

    // Sharing is only shown when the remote config allows it
    fun isEnabled(): Boolean {
        return when (this) {
            SHARING -> configRepository.isAppSharingEnabled()
            else -> true
        }
    }
}
