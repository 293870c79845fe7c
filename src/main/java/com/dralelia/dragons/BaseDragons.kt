/*
 * Holds the app-wide preferences DataStore, which must be assigned before its first read.
 */
package com.dralelia.dragons

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

internal object BaseDragons {
    lateinit var dataStore: DataStore<Preferences>
}
