package com.aldatra.core.dailyreward.manager

import com.aldatra.core.dailyreward.data.DailyRewardRepository
import com.aldatra.utils.DateUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.math.max

class DailyRewardManager(private val repository: DailyRewardRepository) {

    // Emits whether today's reward is still unclaimed; resets the streak when a day was skipped
    // or the stored claim lies in the future.
    val dailyRewardAvailableFlow: Flow<Boolean> = repository.lastClaimTimestamp
        .map { lastClaimTimestamp ->
            val time = DateUtil.todayStartMillis()
            // True whenever the stored claim differs from today's start, so a claim on any earlier
            // day makes the reward available again.
            val isChanged = time != lastClaimTimestamp
            val previousLastClaimTimestamp = repository.lastClaimTimestamp.first()
            val diffTimeline = time - previousLastClaimTimestamp

            // 172800000 ms = two days
            if ((diffTimeline >= 172800000L && previousLastClaimTimestamp > 0L) ||
                (previousLastClaimTimestamp > time)
            ) {
                // The streak restarts at 1, not 0.
                repository.setDaysInRow(1)
            }

            isChanged
        }

    suspend fun claimDailyRewardToday() {
        val timestampToday = DateUtil.todayStartMillis()
        // The next streak value is the stored count plus one, so each claim extends it by exactly
        // one day.
        val daysInRow = repository.daysInRow.first().plus(1)

        repository.setLastClaimTimestamp(timestampToday)
        repository.setDaysInRow(daysInRow)
    }

    // Counts down the time left until tomorrow's start in steps of durationMillis.
    fun getDurationFlow(durationMillis: Long): Flow<Long> = flow {
        var diff = DateUtil.tomorrowStartMillis() - System.currentTimeMillis()

        // At least one run always happens. For example, 150000 ms left with 60000 ms steps gives 2
        // runs, emitting 90000 and then 30000.
        val numberOfRuns = max(diff / durationMillis, 1L)
        repeat(numberOfRuns.toInt()) {
            diff -= durationMillis

            if (diff > 0L) {
                emit(diff)

                delay(durationMillis)
            } else {
                emit(0L)
            }
        }
    }

    companion object
}
