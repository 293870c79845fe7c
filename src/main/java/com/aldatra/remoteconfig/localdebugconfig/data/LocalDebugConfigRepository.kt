/*
 * Stores the whole local debug config as one Gson JSON string under a single DataStore preferences
 * key, and exposes it as a flow of decoded configs. One instance per process wraps the DataStore.
 * Each save replaces the stored string completely, so callers read, change and write back the full
 * config.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import com.google.gson.Gson
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class LocalDebugConfigRepository private constructor(context: Context) {

    private val dataStore = getDataStore(context)

    private object PreferencesKeys {
        val configKey = stringPreferencesKey("config")
    }

    companion object {
        @Volatile
        private var instance: LocalDebugConfigRepository? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two threads from
         * each building an instance, and only the first caller's context is ever used.
         */
        fun get(context: Context) = instance ?: synchronized(this) {
            instance ?: LocalDebugConfigRepository(context).also { instance = it }
        }
    }

    val configFlow = dataStore.data.catch { exception ->
        emitDefaultPreferencesOnIOError(exception)
    }.map { preferences ->
        val configString = preferences[PreferencesKeys.configKey]
        configString?.let { Gson().fromJson(it, LocalDebugConfig::class.java) }
            ?: getDefaultConfig()
    }

    fun getDefaultConfig(): LocalDebugConfig =
        LocalDebugConfig(parameters = listOf())

    suspend fun saveLocalConfig(config: LocalDebugConfig) {
        dataStore.edit { preferences ->
            val configString = Gson().toJson(config)
            preferences[PreferencesKeys.configKey] = configString
        }
    }
}
