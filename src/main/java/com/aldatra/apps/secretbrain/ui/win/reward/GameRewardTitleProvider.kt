/*
 * Contract for supplying the win screen's reward title text.
 */
package com.aldatra.apps.secretbrain.ui.win.reward

interface GameRewardTitleProvider {
    val rewardTitle: String
}
