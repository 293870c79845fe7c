/*
 * Callback contract for a tap on one row of the language list.
 */
package com.aldatra.apps.secretbrain.ui.settings.language

import com.aldatra.apps.secretbrain.ui.settings.language.models.SettingsLanguageViewItem

interface SettingsLanguageItemClickListeners {

    fun onLanguageItemClick(item: SettingsLanguageViewItem)
}
