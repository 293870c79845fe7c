/*
 * SettingsViewModel implements this contract to react when a settings row is tapped.
 */
package com.aldatra.apps.secretbrain.ui.settings

import com.aldatra.apps.secretbrain.ui.settings.models.SettingsViewItem

interface SettingsItemClickListeners {
    fun onItemClick(item: SettingsViewItem)
}
