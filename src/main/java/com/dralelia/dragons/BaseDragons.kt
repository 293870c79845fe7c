package com.dralelia.dragons

import androidx.datastore.core.DataStore

internal object BaseDragons {
    /**
     * Must be assigned before first access.
     */
    lateinit var dataStore: DataStore<*>
}
