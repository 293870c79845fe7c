/*
 * Carries one settings row: its type, title string and switch state.
 */
package com.aldatra.apps.secretbrain.ui.settings.models

import androidx.annotation.StringRes

data class SettingsViewItem(
    val itemType: SettingItemType,
    @param:StringRes val nameResId: Int,
    val isSwitcherSelected: Boolean
)
