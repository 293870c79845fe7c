@file:JvmName("LocalDebugConfigRepositoryKt")

package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per file name; this is the only accessor for "local_config".
 */
@get:JvmName("getLocalConfigDataStore") // its default JVM name is the one of getDataStore below
private val Context.dataStore by preferencesDataStore(
    name = "local_config"
)

fun getDataStore(context: Context) = context.dataStore
