/*
 * Holds one level's page location, hint and tracking names, and is parcelable so it can be passed
 * between Android components.
 */
package com.aldatra.apps.secretbrain.ui.common.levels

import android.os.Parcelable
import com.aldatra.apps.secretbrain.ui.common.language.LevelLanguage
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameLevel(
    val levelNumber: Int,
    val levelIndex: Int,
    val url: String,
    val hintLevelResName: String,
    val trackingLevelName: String
) : Parcelable {

    /**
     * levelIndex is zero-based, so index 0 is shown as level 1.
     */
    fun getDisplayLevelNumber() = levelIndex + 1

    /**
     * The default language is resolved on every call, so a url ending in q3.html on a German
     * device becomes q3.html?lang=de.
     */
    fun buildUrl(language: String = LevelLanguage.fromSystemLocale().languageId): String {
        return "$url?lang=$language"
    }

}
