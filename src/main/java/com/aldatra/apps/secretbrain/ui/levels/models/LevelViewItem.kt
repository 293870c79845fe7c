/*
 * Display data for one level: its state, shown number and index.
 */
package com.aldatra.apps.secretbrain.ui.levels.models

data class LevelViewItem(
    val levelState: LevelState,
    val visualLevelNumber: Int,
    val levelIndex: Int
)
