/*
 * Stores the merge dragons game's booster counts and flags, high score, board size, saved game
 * state, and tutorial and promo flags as preferences in BaseDragons.dataStore. Reads come in two
 * forms: Flows that map the shared data stream to one key with a default, and one-shot suspend
 * getters that take the first snapshot. Each write is a suspend call that runs one DataStore edit.
 * Counters and the high score are updated by read-modify-write inside that single edit, and the
 * game state is kept as a Gson JSON string.
 */
package com.dralelia.dragons.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.utils.extensions.emitDefaultPreferencesOnIOError
import com.google.gson.Gson
import com.dralelia.dragons.BaseDragons
import com.dralelia.dragons.game.GameState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Single access point for the game's persisted values; every read and write goes through the
 * app-wide DataStore held by BaseDragons, so all keys share one preferences file.
 */
object MergeDragonsRepository {
    /**
     * These strings are the identifiers values are saved under, so renaming one leaves earlier
     * saves unread; the object is internal so updateMergeDragonsBoardSize can write boardSizeKey.
     */
    internal object PreferencesKeys {
        val boosterMovesKey = intPreferencesKey("merge_dragons_booster_moves")
        val boosterCleanCountKey = intPreferencesKey("merge_dragons_booster_clean_count")
        val boosterMovesAvailableKey = booleanPreferencesKey("merge_dragons_booster_moves_available")
        val boosterCleanAvailableKey = booleanPreferencesKey("merge_dragons_booster_clean_available")
        val highScoreKey = longPreferencesKey("merge_dragons_high_score")
        val boardSizeKey = longPreferencesKey("merge_dragons_board_size")
        val gameStateKey = stringPreferencesKey("merge_dragons_game_state")
        val tutorialShowedKey = booleanPreferencesKey("merge_dragons_tutorial_showed")
        val promoDialogShownKey = booleanPreferencesKey("merge_dragons_promo_dialog_shown")
    }

    /**
     * Emits the stored move-booster count, or 0 when unset; like every Flow here it re-emits on
     * any preferences change, not only this key, and read errors go to
     * emitDefaultPreferencesOnIOError.
     */
    val mergeDragonsBoosterMovesFlow: Flow<Int> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.boosterMovesKey] ?: 0
        }

    /**
     * Reads and writes inside one edit so two concurrent decrements both apply; an unset count is
     * treated as 0, and a count of 3 becomes 2.
     */
    suspend fun decrementMergeDragonsBoosterMoves() {
        BaseDragons.dataStore.edit { prefs ->
            val current = prefs[PreferencesKeys.boosterMovesKey] ?: 0
            prefs[PreferencesKeys.boosterMovesKey] = current - 1
        }
    }

    val mergeDragonsBoosterCleanCountFlow: Flow<Int> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.boosterCleanCountKey] ?: 0
        }

    suspend fun decrementMergeDragonsBoosterCleanCount() {
        BaseDragons.dataStore.edit { prefs ->
            val current = prefs[PreferencesKeys.boosterCleanCountKey] ?: 0
            // Clamped at zero: a count of 1 becomes 0, and a count of 0 stays 0.
            prefs[PreferencesKeys.boosterCleanCountKey] = maxOf(0, current - 1)
        }
    }

    val mergeDragonsBoosterMovesAvailableFlow: Flow<Boolean> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.boosterMovesAvailableKey] ?: false
        }

    val mergeDragonsBoosterCleanAvailableFlow: Flow<Boolean> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.boosterCleanAvailableKey] ?: false
        }

    suspend fun setMergeDragonsBoosterMovesAvailable(isAvailable: Boolean) {
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.boosterMovesAvailableKey] = isAvailable
        }
    }

    suspend fun setMergeDragonsBoosterCleanAvailable(isAvailable: Boolean) {
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.boosterCleanAvailableKey] = isAvailable
        }
    }

    val mergeDragonsHighScoreFlow: Flow<Long> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.highScoreKey] ?: 0L
        }

    /**
     * Reads 0 until updateMergeDragonsBoardSize first stores a value.
     */
    val mergeDragonsBoardSizeFlow: Flow<Long> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.boardSizeKey] ?: 0L
        }

    /**
     * Only ever raises the stored value: with 120 stored, a score of 100 leaves it, 150 replaces
     * it, and an equal score writes nothing.
     */
    suspend fun updateMergeDragonsHighScore(score: Long) {
        BaseDragons.dataStore.edit { prefs ->
            val current = prefs[PreferencesKeys.highScoreKey] ?: 0L
            if (current < score) {
                prefs[PreferencesKeys.highScoreKey] = score
            }
        }
    }

    /**
     * Takes one snapshot instead of collecting the stream; a missing or empty string gives null.
     */
    suspend fun getMergeDragonsGameState(): GameState? {
        return try {
            val prefs = BaseDragons.dataStore.data.first()
            val json = prefs[PreferencesKeys.gameStateKey]
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, GameState::class.java)
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Replaces any previous save whole with gameState's JSON, which getMergeDragonsGameState
     * parses back.
     */
    suspend fun setMergeDragonsGameState(gameState: GameState) {
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.gameStateKey] = Gson().toJson(gameState)
        }
    }

    suspend fun getMergeDragonsTutorialShowed(): Boolean {
        return try {
            val prefs = BaseDragons.dataStore.data.first()
            // A missing key is null, which is not equal to true, so the result is false.
            prefs[PreferencesKeys.tutorialShowedKey] == true
        } catch (_: Exception) {
            false
        }
    }

    suspend fun setMergeDragonsTutorialShowed() {
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.tutorialShowedKey] = true
        }
    }

    // Booster setters
    suspend fun setMergeDragonsBoosterMoves(count: Int) {
        // Writes count outright without reading the current value, unlike the decrement calls.
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.boosterMovesKey] = count
        }
    }

    suspend fun setMergeDragonsBoosterCleanCount(count: Int) {
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.boosterCleanCountKey] = count
        }
    }

    val mergeDragonsPromoSpecialLevelDialogShownFlow: Flow<Boolean> =
        BaseDragons.dataStore.data.catch {
            emitDefaultPreferencesOnIOError(it)
        }.map { prefs ->
            prefs[PreferencesKeys.promoDialogShownKey] ?: false
        }

    suspend fun setMergeDragonsPromoSpecialLevelDialogShownState(shown: Boolean) {
        BaseDragons.dataStore.edit { prefs ->
            prefs[PreferencesKeys.promoDialogShownKey] = shown
        }
    }
}
