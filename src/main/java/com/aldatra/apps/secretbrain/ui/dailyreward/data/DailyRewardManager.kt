/*
 * Decides whether today's reward can still be claimed by comparing the stored claim timestamp with
 * DateUtil.rewardDate(), and records a claim by storing that value. It also offers a countdown
 * flow to the next reward date, and a single shared instance is created on demand.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward.data

import android.app.Application
import com.aldatra.utils.DateUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DailyRewardManager private constructor(private val repository: DailyRewardRepository) {

    val availabilityFlow: Flow<Boolean> =
        repository.rewardClaimedTimestampFlow.map { timestamp -> timestamp != DateUtil.rewardDate() }

    suspend fun saveLastRewardDate() {
        repository.updateRewardClaimedTimestamp(DateUtil.rewardDate())
    }

    // Counts the remaining time until the next reward down in steps of interval
    fun getDurationFlow(interval: Long) = flow<Long> {
        var leadTime = DateUtil.nextRewardDate() - System.currentTimeMillis()
        // At least one step, so a lead time shorter than the interval still emits once; 400 ms
        // with an interval of 1000 gives one step that emits 0.
        val iterations = (leadTime / interval).coerceAtLeast(1)

        // Example: 2500 ms left with an interval of 1000 gives 2 steps, emitting 1500 and then
        // 500, each followed by a delay.
        repeat(iterations.toInt()) {
            leadTime -= interval
            if (leadTime > 0) {
                emit(leadTime)
                delay(interval)
            } else {
                emit(0L)
            }
        }
    }

    companion object {

        @Volatile
        private var instance: DailyRewardManager? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * synchronized keeps two threads from building separate instances.
         */
        fun getOrCreate(application: Application): DailyRewardManager {
            return instance
                ?: synchronized(this) {
                    instance
                        ?: DailyRewardManager(DailyRewardRepository.getOrCreate(application)).also {
                            instance = it
                        }
                }
        }
    }
}
