/*
 * Full saved game: the mode, the current board, the high score, and undo data that includes
 * earlier board snapshots.
 */
package com.dralelia.dragons.game

import androidx.annotation.Keep
import com.dralelia.dragons.gamesettings.GameModeType

@Keep
data class GameState(
    val gameModeType: GameModeType,
    val field: FieldState,
    val highScore: Long,
    val undoScore: Long,
    val canUndo: Boolean,
    val gameState: Int,
    val undoGameState: Int,
    val undoStates: List<FieldState>,
)
