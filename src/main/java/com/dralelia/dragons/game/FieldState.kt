/*
 * Snapshot of one board: its score and rows of cell values, kept through code shrinking.
 */
package com.dralelia.dragons.game

import androidx.annotation.Keep

@Keep
data class FieldState(
    val score: Long,
    val field: List<List<Long>>,
)
