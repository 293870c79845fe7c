/*
 * Builds a Context whose resources use a language given as a code, and changes the process-wide
 * default Locale along the way. applyLanguage hands off to createLocalizedContext. That method
 * maps the code to a Locale, copies the context's configuration and sets a locale list on it (a
 * single locale before API 24). It returns a new configuration context and leaves the given one as
 * it was.
 */
package com.aldatra.utils.language

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.LinkedHashSet
import java.util.Locale

class SettingsManagerImpl : SettingsManager {
    override fun applyLanguage(context: Context?, languageCode: String): Context? {
        return createLocalizedContext(context, languageCode)
    }

    private fun createLocalizedContext(context: Context?, languageCode: String): Context? {
        // A code containing both "pt" and "BR", such as "pt-BR", becomes Locale("pt", "BR"); any
        // other code, like "fr", is used as a bare language.
        val locale = if (isPortugueseBrazil(languageCode)) {
            Locale("pt", "BR")
        } else {
            Locale(languageCode)
        }
        // The default is set before the null check, so it changes even when null is returned.
        Locale.setDefault(locale)
        val resources = context?.resources ?: return null
        val configuration = Configuration(resources.configuration)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyLocales(configuration, locale)
            context?.createConfigurationContext(configuration)
        } else {
            configuration.setLocale(locale)
            context?.createConfigurationContext(configuration)
        }
    }

    /**
     * LinkedHashSet keeps insertion order and drops repeats, so the chosen locale leads: locale fr
     * with default list [en-US, fr] gives [fr, en-US].
     */
    private fun applyLocales(configuration: Configuration, locale: Locale) {
        @Suppress("DEPRECATION")
        val allLocales =
            LinkedHashSet<Locale>().apply { add(locale) }
        with(LocaleList.getDefault()) {
            @Suppress("DEPRECATION")
            for (index in 0 until size()) allLocales.add(get(index))
        }
        configuration.setLocales(
            LocaleList(*allLocales.toTypedArray())
        )
    }

    companion object {
        /**
         * The substring check is case-sensitive: "pt_BR" matches, "pt-br" does not.
         */
        fun isPortugueseBrazil(language: String): Boolean {
            return language.contains("pt") && language.contains("BR")
        }
    }
}
