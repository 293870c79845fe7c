/*
 * Stores a daily-reward streak count and the last claim timestamp in a Preferences DataStore and
 * exposes both as flows. Each setter is a suspend edit of one key. Each reader maps the store's
 * data stream, handing stream errors to emitDefaultPreferencesOnIOError and filling in a default
 * when the key is absent.
 */
package com.aldatra.core.dailyreward.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DailyRewardRepository(
    private val dataStore: DataStore<Preferences>
) {
    suspend fun setDaysInRow(value: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.daysInRowKey] = value
        }
    }

    suspend fun setLastClaimTimestamp(value: Long) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.lastClaimTimestampKey] = value
        }
    }

    /**
     * These name strings are the stored keys, so renaming one makes existing saved values
     * unreachable.
     */
    private object PreferencesKeys {
        val daysInRowKey = intPreferencesKey("days_in_row")
        val lastClaimTimestampKey = longPreferencesKey("last_claim_timestamp")
    }

    /**
     * A missing key reads as 1, not 0. A new getter flow is built on each access.
     */
    val daysInRow: Flow<Int> get() = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.daysInRowKey] ?: 1
        }

    /**
     * A missing key reads as 0L.
     */
    val lastClaimTimestamp: Flow<Long> get() = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.lastClaimTimestampKey] ?: 0L
        }

    companion object
}
