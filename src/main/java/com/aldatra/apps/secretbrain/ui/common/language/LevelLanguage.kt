/*
 * Lists the languages that level pages can be shown in, each with the code sent to the page and a
 * string resource for its display name. The device's default locale picks the language, and
 * ENGLISH is used when the device language has no matching entry. GameLevel.buildUrl uses the
 * chosen code as its default language parameter.
 */
package com.aldatra.apps.secretbrain.ui.common.language

import com.aldatra.merge.dragons.magic.R
import java.util.Locale

/**
 * languageId is compared with Locale.language, so it must be a bare lowercase language code with
 * no region.
 */
enum class LevelLanguage(val languageId: String) {

    ENGLISH("en"),
    GERMANY("de"),
    RUSSIAN("ru"),
    ITALY("it"),
    FRANCE("fr"),
    CHINA("zh"),
    SPAIN("es"),
    TURKISH("tr"),
    /**
     * Uses "in", the legacy code that Java's Locale reports for Indonesian, rather than "id".
     */
    INDONESIAN("in"),
    VIETNAM("vi"),
    PORTUGAL("pt"),
    UKRAINIAN("uk"),
    THAI("th");

    /**
     * The when covers every constant, so adding a new language requires a matching string resource
     * branch here.
     */
    fun getLanguageNameRes(): Int = when (this) {
        ENGLISH -> R.string.settings_language_english
        GERMANY -> R.string.settings_language_germany
        RUSSIAN -> R.string.settings_language_russian
        ITALY -> R.string.settings_language_italian
        FRANCE -> R.string.settings_language_french
        CHINA -> R.string.settings_language_сhinese
        SPAIN -> R.string.settings_language_spanish
        TURKISH -> R.string.settings_language_turkish
        INDONESIAN -> R.string.settings_language_indonesian
        VIETNAM -> R.string.settings_language_vietnam
        PORTUGAL -> R.string.settings_language_portugal
        UKRAINIAN -> R.string.settings_language_ukrainian
        THAI -> R.string.settings_language_thai
    }

    companion object {
        /**
         * Only the language part of the locale is matched, so pt-BR maps to PORTUGAL, and an
         * unlisted language such as "ja" falls back to ENGLISH.
         */
        fun fromSystemLocale() =
            Locale.getDefault().language.let { language ->
                values().firstOrNull { it.languageId == language } ?: ENGLISH
            }
    }
}
