/*
 * Raises the stored board size within one edit, so a smaller size never replaces a larger one:
 * with 36 stored, 25 is ignored.
 */
package com.dralelia.dragons.data

import androidx.datastore.preferences.core.edit
import com.dralelia.dragons.BaseDragons

internal suspend fun updateMergeDragonsBoardSize(size: Long) {
    BaseDragons.dataStore.edit { prefs ->
        val current = prefs[MergeDragonsRepository.PreferencesKeys.boardSizeKey] ?: 0L
        if (current < size) {
            prefs[MergeDragonsRepository.PreferencesKeys.boardSizeKey] = size
        }
    }
}
