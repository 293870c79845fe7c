package com.aldatra.apps.secretbrain.data.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app-wide preferences file; the delegate keeps one DataStore per process. */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

/**
 * Every caller gets the same store through applicationContext, whatever Context it passes.
 */
fun Context.getDataStore(): DataStore<Preferences> = applicationContext.appDataStore
