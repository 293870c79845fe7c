/*
 * Keeps the time a daily reward was last claimed in a Preferences DataStore. One shared instance,
 * obtained from getOrCreate, reads the value through rewardClaimedTimestampFlow and writes it
 * through updateRewardClaimedTimestamp, and both use the same long key.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward.data

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "brain_over_daily_reward")

class DailyRewardRepository private constructor(application: Application) {

    private val dataStore = application.dataStore

    // Emits again on every DataStore change and gives 0L while the key has never been written.
    val rewardClaimedTimestampFlow: Flow<Long> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences ->
            preferences[PreferencesKeys.rewardClaimedTimestampKey] ?: 0L
        }

    suspend fun updateRewardClaimedTimestamp(timestamp: Long) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.rewardClaimedTimestampKey] = timestamp
        }
    }

    companion object {
        @Volatile
        private var instance: DailyRewardRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each creating one.
         */
        fun getOrCreate(application: Application): DailyRewardRepository = instance ?: synchronized(this) {
            instance ?: DailyRewardRepository(application).also { instance = it }
        }
    }

    private object PreferencesKeys {
        val rewardClaimedTimestampKey = longPreferencesKey("daily_reward_claimed_timestamp")
    }
}
