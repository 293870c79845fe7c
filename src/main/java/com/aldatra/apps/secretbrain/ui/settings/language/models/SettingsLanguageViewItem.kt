/*
 * Holds one row of the language settings list: its LevelLanguage, label and selection flag.
 */
package com.aldatra.apps.secretbrain.ui.settings.language.models

import com.aldatra.apps.secretbrain.ui.common.language.LevelLanguage

data class SettingsLanguageViewItem(
    val itemType: LevelLanguage,
    val name: String,
    val isSelected: Boolean
)
