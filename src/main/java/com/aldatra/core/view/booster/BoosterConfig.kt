package com.aldatra.core.view.booster

/**
 * One entry of the remote-config JSON list `boosters_config`, read with Gson, e.g.
 * `{"type":"Back","defaultCount":3,"rewardCount":2,"maxProgress":10}`. A missing field stays null
 * and the caller's fallback applies.
 */
data class BoosterConfig(
    /** The booster this entry configures. */
    val type: BoosterViewType? = null,
    /** Boosters given when the booster unlocks. */
    val defaultCount: Int? = null,
    /** Boosters given for one rewarded ad. */
    val rewardCount: Int? = null,
    /** Moves needed to unlock the booster. */
    val maxProgress: Int? = null,
)
