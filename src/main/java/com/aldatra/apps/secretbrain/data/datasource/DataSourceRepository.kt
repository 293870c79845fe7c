/*
 * Keeps the player's progress and settings in a Preferences DataStore and exposes each value as a
 * Flow. Callers share one instance obtained through getInstance, so all of them read and write the
 * same DataStore from context.getDataStore(). Each flow reads dataStore.data, passes read errors
 * to emitDefaultPreferencesOnIOError and maps one key to a value, using a default when the key is
 * missing. Each suspend method runs a single edit transaction, and DataStore then emits the new
 * preferences to every flow.
 */
package com.aldatra.apps.secretbrain.data.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.aldatra.apps.secretbrain.ui.common.language.LevelLanguage
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DataSourceRepository private constructor(
    context: Context
) {

    companion object {
        @Volatile
        private var instance: DataSourceRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from both constructing it. The
         * context passed on later calls is ignored.
         */
        fun getInstance(context: Context): DataSourceRepository {
            return instance ?: synchronized(this) {
                instance ?: DataSourceRepository(context).also { instance = it }
            }
        }
    }


    private val gson: Gson = Gson()
    val dataStore: DataStore<Preferences> = context.getDataStore()

    private object PreferencesKeys {
        val currentLevel = intPreferencesKey("current_level")
        val hintsCount = intPreferencesKey("hints_count")
        val questionsUsedHints = stringSetPreferencesKey("questions_used_hints")
        val questionsVersion = intPreferencesKey("questions_version")
        val musicAvailable = booleanPreferencesKey("music_available")
        val currentLanguage = stringPreferencesKey("current_language")
        val isFirstSession = booleanPreferencesKey("is_first_session")
    }

    val userCurrentLevelIndexFlow: Flow<Int> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.currentLevel] ?: 0
        }

    /**
     * When no count is stored, the mapping writes 2 through updateHintsCount but still returns 0
     * for this emission. That edit makes DataStore emit again, so a first-time collector sees 0
     * and then 2.
     */
    val userHintsCountFlow: Flow<Int> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            if (preferences[PreferencesKeys.hintsCount] == null) updateHintsCount(2)
            preferences[PreferencesKeys.hintsCount] ?: 0
        }

    val questionsUsedHintsFlow: Flow<Set<String>> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.questionsUsedHints] ?: emptySet()
        }

    /**
     * Yields null when no version has been saved, so callers can tell "never stored" apart from
     * any stored number.
     */
    val questionsVersionFlow: Flow<Int?> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.questionsVersion]
        }

    /**
     * Music stays on until a false value has been stored.
     */
    val musicAvailableFlow: Flow<Boolean> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(exception = it) }
        .map { preferences ->
            preferences[PreferencesKeys.musicAvailable] ?: true
        }

    /**
     * Without a saved language, the fallback is worked out again from the system locale on each
     * emission, so it follows the device locale.
     */
    val getSettingsLanguageFlow: Flow<String?> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { it[PreferencesKeys.currentLanguage] ?: LevelLanguage.fromSystemLocale().languageId }

    /**
     * Reads as true until setFirstSessionState stores a value.
     */
    val isFirstSessionFlow: Flow<Boolean?> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences -> preferences[PreferencesKeys.isFirstSession] ?: true }

    /**
     * The read and the write happen in one edit transaction, so concurrent calls do not lose
     * additions. For example, 3 stored plus an argument of 2 gives 5.
     */
    suspend fun addHintsCount(hintsCount: Int) {
        dataStore.edit { preferences ->
            val currentHints = preferences[PreferencesKeys.hintsCount] ?: 0
            preferences[PreferencesKeys.hintsCount] = currentHints + hintsCount
        }
    }

    /**
     * The value is a set, so adding an id that is already present changes nothing.
     */
    suspend fun addQuestionHint(questionId: String) {
        dataStore.edit { preferences ->
            val usedHints = preferences[PreferencesKeys.questionsUsedHints] ?: emptySet()
            preferences[PreferencesKeys.questionsUsedHints] = usedHints + questionId
        }
    }

    suspend fun changeMusicSetting(isMusicAvailable: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.musicAvailable] = isMusicAvailable
        }
    }

    /**
     * Same as addHintsCount(1), with a missing count treated as 0.
     */
    suspend fun incrementHintsCount() {
        dataStore.edit { preferences ->
            val currentHints = preferences[PreferencesKeys.hintsCount] ?: 0
            preferences[PreferencesKeys.hintsCount] = currentHints + 1
        }
    }

    suspend fun setFirstSessionState(isFirstSession: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.isFirstSession] = isFirstSession
        }
    }

    suspend fun setSettingsLanguage(language: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.currentLanguage] = language
        }
    }

    /**
     * Only raises the stored index, so it keeps the furthest level reached. With 3 stored, passing
     * 2 leaves 3, and passing 5 stores 5.
     */
    suspend fun updateCurrentLevelIndex(levelIndex: Int) {
        dataStore.edit { preferences ->
            val currentLevelIndex = preferences[PreferencesKeys.currentLevel] ?: 0
            if (currentLevelIndex < levelIndex) preferences[PreferencesKeys.currentLevel] = levelIndex
        }
    }

    /**
     * Overwrites the count outright, unlike addHintsCount and incrementHintsCount.
     */
    suspend fun updateHintsCount(newHintsCount: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.hintsCount] = newHintsCount
        }
    }

    suspend fun updateQuestionsVersion(version: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.questionsVersion] = version
        }
    }

}
