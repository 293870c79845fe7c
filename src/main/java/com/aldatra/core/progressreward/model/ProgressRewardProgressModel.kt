/*
 * Pairs a count with its target, and counts as complete only when the two are exactly equal.
 */
package com.aldatra.core.progressreward.model

data class ProgressRewardProgressModel(
    val curProgress: Int,
    val maxProgress:Int
){
    val isComplete get() = curProgress == maxProgress
}
