/*
 * Measures how long a lifecycle owner stays active and reports it through analytics. onStart loads
 * the stored total and, below the limit, starts the clock and schedules a fire. Each fire tracks
 * an action, adds the elapsed time to the total, restarts the clock and schedules the next fire,
 * with a delay chosen from the total. onPause, or reaching the limit, cancels the pending job and
 * saves the total plus the time since the clock last restarted.
 */
package com.aldatra.analytics.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.aldatra.analytics.Analytics
import com.aldatra.analytics.session.analytics.MonitoringAction
import com.aldatra.analytics.session.util.AnalyticsIntervalUtils
import com.aldatra.utils.launchWithDelay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class UserSessionListener(
    private val analytics: Analytics?,
    private val sessionStorage: SessionStorage,
) : DefaultLifecycleObserver {

    /**
     * Epoch ms, reset in onStart and after each fire, so getElapsedTime covers only time not yet
     * added to userTimeInApp.
     */
    private var startTime = 0L
    private var userTimeInApp = 0L
    private var job: Job? = null
    /**
     * True only while a schedule runs; onPause saves only then, so a pause after the limit or
     * before onStart's load completes saves nothing.
     */
    private var active = false

    /**
     * Calculate current session time
     */
    private fun getElapsedTime() = System.currentTimeMillis() - startTime

    /**
     * Saves the total time (the counted time plus the time since [startTime]) to [sessionStorage],
     * called after cancel of [job]
     */
    private fun increaseUserTime(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            sessionStorage.saveUserTime(userTimeInApp + getElapsedTime())
        }
    }

    private fun scheduleNextAnalyticsFire(owner: LifecycleOwner) {
        // The interval's delay sets when this fire runs, and its duration is what the tracked
        // action reports.
        val interval = AnalyticsIntervalUtils.getInterval(userTimeInApp)

        job = owner.lifecycleScope.launchWithDelay(interval.delay) {
            analytics?.track(
                MonitoringAction.UserSpentTimeAction(interval.duration).serialize()
            )

            userTimeInApp += getElapsedTime()
            // Resets the start so the next interval, or the save, counts only new time.
            startTime = System.currentTimeMillis()

            // tracking stops once the stored time reaches this limit (ms)
            if (userTimeInApp < 60000000L) {
                scheduleNextAnalyticsFire(owner)
            } else {
                active = false
                // Saves the total and stops; no further fires are scheduled.
                cancelAndSave(owner)
            }
        }
    }

    private fun cancelAndSave(owner: LifecycleOwner) {
        job?.cancel()
        increaseUserTime(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }


    override fun onPause(owner: LifecycleOwner) {
        if (active) {
            cancelAndSave(owner)
        }
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            userTimeInApp = sessionStorage.getUserTime().first()
            // This check and the one in each fire use the same limit, so a stored total at or over
            // it never starts a schedule.
            active = if (userTimeInApp < 60000000L) {
                startTime = System.currentTimeMillis()
                scheduleNextAnalyticsFire(owner)
                true
            } else {
                false
            }
        }
        super.onStart(owner)
    }
}
