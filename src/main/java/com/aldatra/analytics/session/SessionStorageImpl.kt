package com.aldatra.analytics.session

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** The delegate keeps one DataStore per process for "user_session". */
private val Context.sessionDataStore by preferencesDataStore(name = "user_session")

/**
 * Keeps the total user time in app; a read error gives the default total of 0.
 */
internal class SessionStorageImpl(context: Context) : SessionStorage {

    // The store is reached through applicationContext, so an activity passed in is never held by
    // it.
    private val dataStore = context.applicationContext.sessionDataStore

    private val userTimeKey = longPreferencesKey("user_time")

    // Emits the stored total now and again after each save; an absent key reads as 0.
    override suspend fun getUserTime(): Flow<Long> = dataStore.data
        .catch { emitDefaultPreferencesOnIOError(it) }
        .map { preferences -> preferences[userTimeKey] ?: 0L }

    override suspend fun saveUserTime(time: Long) {
        // Overwrites the total, so callers pass the new sum rather than an increment.
        dataStore.edit { preferences -> preferences[userTimeKey] = time }
    }
}
