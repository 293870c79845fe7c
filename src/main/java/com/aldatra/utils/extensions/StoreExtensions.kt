/*
 * Lets a Preferences flow recover from read errors by emitting empty preferences instead of
 * failing.
 */
package com.aldatra.utils.extensions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Preferences>.emitDefaultPreferencesOnIOError(
    exception: Throwable
) {
    if (exception is IOException) {
        emit(emptyPreferences())
    } else {
        // Rethrowing keeps any other failure visible to the collector.
        throw exception
    }
}
