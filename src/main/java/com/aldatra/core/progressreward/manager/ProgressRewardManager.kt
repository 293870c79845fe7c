/*
 * Tracks a reward's progress count and its target through the repository, reading each stored
 * value once with first() and writing through its update calls. getProgressRewardProgressModel
 * pairs the current count with a target. incrementProgress adds one to the count.
 * setRewardReached(false) resets both values to 0, so the next read derives a fresh target.
 */
package com.aldatra.core.progressreward.manager

import com.aldatra.core.progressreward.data.ProgressRewardRepository
import com.aldatra.core.progressreward.model.ProgressRewardProgressModel
import kotlinx.coroutines.flow.first
import kotlin.math.min

class ProgressRewardManager(private val repository: ProgressRewardRepository) {

    // A stored max of 0 means none is set yet, so one is derived and saved
    private suspend fun getMaxProgressForReward(limit: Int, index: Int): Int {
        var maxProgress = repository.maxRewardProgressCountFlow.first()
        if (maxProgress == 0) {
            // Example: limit 5 and index 2 give min(5, 3) = 3, while index 7 gives 5, so a derived
            // target never exceeds limit.
            maxProgress = min(limit, index + 1)
            repository.updateMaxRewardProgressCount(maxProgress)
        }
        return maxProgress
    }

    private suspend fun invalidate() {
        repository.updateCurrentRewardProgress(0)
        repository.updateMaxRewardProgressCount(0)
    }

    suspend fun getProgressRewardProgressModel(
        limit: Int,
        index: Int
    ): ProgressRewardProgressModel {
        val curProgress = repository.userCurrentRewardProgressFlow.first()
        val maxProgress = getMaxProgressForReward(limit, index)
        return ProgressRewardProgressModel(curProgress, maxProgress)
    }

    suspend fun incrementProgress(): Int {
        val current = repository.userCurrentRewardProgressFlow.first() + 1
        repository.updateCurrentRewardProgress(current)
        return current
    }

    suspend fun setRewardReached(rewardReached: Boolean) {
        repository.setRewardReached(rewardReached)
        if (rewardReached.not()) {
            invalidate()
        }
    }

    companion object
}
