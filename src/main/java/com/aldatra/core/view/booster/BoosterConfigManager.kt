package com.aldatra.core.view.booster

/**
 * Answers the per-booster numbers of the remote config; each getter returns the given default
 * when the config has no entry for the type or the entry lacks the value.
 */
class BoosterConfigManager(private val configs: List<BoosterConfig>) {

    /**
     * If a type has duplicate entries, the first one wins; entries whose type is null never match.
     */
    private fun configOf(type: BoosterViewType): BoosterConfig? = configs.firstOrNull { it.type == type }

    fun getRewardCount(type: BoosterViewType, default: Int): Int = configOf(type)?.rewardCount ?: default

    fun getDefaultCount(type: BoosterViewType, default: Int): Int = configOf(type)?.defaultCount ?: default

    fun getMaxProgress(type: BoosterViewType, default: Int): Int = configOf(type)?.maxProgress ?: default
}
