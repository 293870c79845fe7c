@file:JvmName("LocalDebugConfigRepositoryKt")

package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per file name; this is the only accessor for "local_config".
 */
private val Context.dataStore by preferencesDataStore(
    name = "local_config"
)

fun getDataStore(context: Context) = context.dataStore
