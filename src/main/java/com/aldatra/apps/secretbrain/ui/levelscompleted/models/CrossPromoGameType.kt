/*
 * Lists the promoted games, each pairing a private id with the app package name it promotes.
 */
package com.aldatra.apps.secretbrain.ui.levelscompleted.models

enum class CrossPromoGameType(
    private val id: String,
    val packageName: String
) {
    QUICK_BRAIN("quick_brain", "de.dralelia.brainstorm"),
    SPLIT_AREA("split_area", "de.dralelia.slices.splitarea"),
    MULTIPLICATION_TABLE("multiplication_table", "de.dralelia.multiplication.table"),
    PUZZLE_2048("puzzle_2048", "de.dralelia.game2048")
}
