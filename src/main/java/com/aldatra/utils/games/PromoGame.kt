/*
 * Lists promoted games, each pairing a short id with an Android package name.
 */
package com.aldatra.utils.games

/**
 * Both constructor values are private, so code outside this enum cannot read id or packageName
 * directly; each constant's id is a lowercase key and packageName identifies the app on the device
 * or store.
 */
enum class PromoGame(private val id: String, private val packageName: String) {
    QUICK_BRAIN("quick_brain", "de.dralelia.brainstorm"),
    SPLIT_AREA("split_area", "de.dralelia.slices.splitarea"),
    TRAVEL_SURVIVAL("travel_survival", "com.aldatra.brain.booster"),
    JIGSAW_PUZZLE("jigsaw_puzzle", "com.aldatra.jigsaw.magic.puzzle"),
    MERGE_DRAGONS("merge_dragons", "com.aldatra.merge.dragons.magic"),
    FIND_DIFFERENCES("find_differences", "com.aldatra.find.difference"),
    BRAIN_OVER("brain_over", "com.aldatra.brain.over"),
    MULTIPLICATION_TABLE("multiplication_table", "de.dralelia.multiplication.table"),
    PUZZLE_2048("puzzle_2048", "de.dralelia.game2048"),
    BRAINY("brainy", "de.dralelia.quickbrain2"),
    WORD_PUZZLE("world_puzzle", "com.aldatra.word.connect.puzzle"),
    MOTO_BIKE("moto_bike", "com.aldatra.moto.traffic.rider.simulator"),
    CROSSWORD("crossword", "com.aldatra.crossword.puzzle"),
}
