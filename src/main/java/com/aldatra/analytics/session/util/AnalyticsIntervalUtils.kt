package com.aldatra.analytics.session.util

import java.util.concurrent.TimeUnit

/**
 * Time-in-app milestones: each fire reports the next milestone reached, the last one being the
 * 60000000 ms (1000 min) limit where UserSessionListener stops.
 */
internal object AnalyticsIntervalUtils {

    private val milestonesMinutes = listOf(1L, 5L, 10L, 15L, 30L, 60L, 120L, 180L, 300L, 600L, 1000L)

    /**
     * delay is the time left until the next milestone, duration that milestone in minutes; for
     * example 4 min spent so far gives a delay of 1 min and a duration of 5.
     */
    class Interval(val delay: Long, val duration: Long)

    fun getInterval(userTimeInApp: Long): Interval {
        // Takes the first milestone strictly above the time spent. Exactly 5 min (300000 ms) gives
        // 10, not 5. Past 1000 min the last milestone is used.
        val duration = milestonesMinutes.firstOrNull { TimeUnit.MINUTES.toMillis(it) > userTimeInApp }
            ?: milestonesMinutes.last()
        // Past the last milestone the difference is negative, so it is clamped and the delay is
        // never below 0.
        val delay = (TimeUnit.MINUTES.toMillis(duration) - userTimeInApp).coerceAtLeast(0L)
        return Interval(delay, duration)
    }
}
