package com.aldatra.utils.language

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Applies a user-selected locale to the application context's resources.
 */
class ContextUtils protected constructor() : ContextWrapper(null) {

    companion object {

        /**
         * Sets user-selected language.
         *
         * @param context the context whose application context is updated.
         * @param locale  the user-selected locale.
         */
        fun setLocale(context: Context, locale: Locale) {
            updateResourcesLocale(context.applicationContext, locale)
        }


        /**
         * Builds the list with the chosen locale first, then the default list. LinkedHashSet keeps
         * insertion order and drops repeats, so defaults [en, fr] with chosen fr give [fr, en].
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

        /**
         * Updates Resources object with [locale].
         *
         * @param context the application context.
         * @param locale  the user-selected locale.
         */
        private fun updateResourcesLocale(context: Context, locale: Locale) {
            // The JVM default changes before the early return, so it is updated even when the
            // resources already match.
            Locale.setDefault(locale)
            val resources = context.resources
            val currentLocales = ConfigurationCompat.getLocales(resources.configuration)
            // Only the primary locale is compared. A matching first entry skips the resource
            // update.
            if (currentLocales.get(0) == locale) {
                return
            }
            // Edits a copy, so the live configuration changes only through updateConfiguration.
            val configuration = Configuration(resources.configuration)
            // setLocales needs API 24 (N). Older releases take a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyLocales(configuration, locale)
            } else {
                configuration.setLocale(locale)
            }
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
