/*
 * Builds the navigation actions used by SettingsViewModel. Each one returns an
 * ActionOnlyNavDirections that holds a fixed action id and carries no arguments.
 */
package com.aldatra.apps.secretbrain.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.merge.dragons.magic.R

class SettingsFragmentDirections {
    companion object{
        fun openLevelsCompleted(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_levelsCompletedFragment)
        fun openSettingsLanguage(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsLanguageFragment)
    }
}
