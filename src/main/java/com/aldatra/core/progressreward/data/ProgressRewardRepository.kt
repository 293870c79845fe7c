/*
 * Keeps a reward's progress count, its maximum and a reached flag in one Preferences DataStore.
 * Three flows read the stored preferences, pass read errors to emitDefaultPreferencesOnIOError,
 * and map one key each, falling back to 0 or false when that key is absent. Three suspend setters
 * each write a single key.
 */
package com.aldatra.core.progressreward.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ProgressRewardRepository(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * These names identify the stored entries, so renaming one leaves its earlier value unread and
     * the flow returns the default.
     */
    private object PreferencesKeys {
        val currentRewardProgressKey = intPreferencesKey("current_reward_progress")
        val maxRewardProgressKey = intPreferencesKey("max_reward_progress")
        val rewardReachedKey = booleanPreferencesKey("reward_reached")
    }

    /**
     * All three flows map the same dataStore.data, so each emits again whenever any key changes,
     * even if its own value did not.
     */
    val userCurrentRewardProgressFlow: Flow<Int> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.currentRewardProgressKey] ?: 0
        }

    val maxRewardProgressCountFlow: Flow<Int> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.maxRewardProgressKey] ?: 0
        }

    val isRewardReached: Flow<Boolean> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.rewardReachedKey] ?: false
        }

    suspend fun setRewardReached(rewardReached: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.rewardReachedKey] = rewardReached
        }
    }

    /**
     * The value is stored as given; nothing here compares it with the stored maximum or sets the
     * reached flag.
     */
    suspend fun updateCurrentRewardProgress(currentProgress: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.currentRewardProgressKey] = currentProgress
        }
    }

    suspend fun updateMaxRewardProgressCount(maxCount: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.maxRewardProgressKey] = maxCount
        }
    }

    companion object
}
