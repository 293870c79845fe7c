package com.aldatra.utils.language

import android.content.Context

/**
 * Wraps a context so that its resources use the chosen language.
 */
interface SettingsManager {
    fun applyLanguage(context: Context?, languageCode: String): Context?
}
