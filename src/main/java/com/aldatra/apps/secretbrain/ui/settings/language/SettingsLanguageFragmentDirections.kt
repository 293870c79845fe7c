/*
 * Empty holder with a private constructor and no navigation actions.
 */
package com.aldatra.apps.secretbrain.ui.settings.language

class SettingsLanguageFragmentDirections private constructor() {
    companion object {
    }
}
