/*
 * Supplies the win-screen reward title by picking one of eleven string resources at random and
 * resolving it through the given Resources.
 */
package com.aldatra.apps.secretbrain.ui.win.reward

import android.content.res.Resources
import com.aldatra.merge.dragons.magic.R

class GameRewardTitleProviderImpl(private val resources: Resources) : GameRewardTitleProvider {

    /**
     * This is a computed getter: each read builds the list, picks an entry with random() and looks
     * it up, so two reads may return different titles.
     */
    override val rewardTitle: String
        get() = listOf(
            R.string.win_level_reward_title_1,
            R.string.win_level_reward_title_2,
            R.string.win_level_reward_title_3,
            R.string.win_level_reward_title_4,
            R.string.win_level_reward_title_5,
            R.string.win_level_reward_title_6,
            R.string.win_level_reward_title_7,
            R.string.win_level_reward_title_8,
            R.string.win_level_reward_title_9,
            R.string.win_level_reward_title_10,
            R.string.win_level_reward_title_11
        )
            .random()
            .let(resources::getString)
}
