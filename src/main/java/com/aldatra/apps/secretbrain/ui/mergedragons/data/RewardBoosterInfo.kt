/*
 * Pairs a count of reward boosters with their booster type.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.data

import com.aldatra.core.view.booster.BoosterViewType

data class RewardBoosterInfo(val rewardBoostersCount :Int, val rewardBoostersType : BoosterViewType)
