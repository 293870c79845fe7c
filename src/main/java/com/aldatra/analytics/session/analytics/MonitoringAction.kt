package com.aldatra.analytics.session.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

/**
 * Actions reported by the session tracking; every value is a String so the Firebase cast succeeds.
 */
internal sealed class MonitoringAction(
    private val action: String,
    private val data: Map<String, Any> = mapOf(),
) : Monitoring {

    /**
     * duration is the time-in-app milestone reached, in minutes.
     */
    class UserSpentTimeAction(duration: Long) : MonitoringAction(
        action = "action_user_spent_time",
        data = mapOf("duration" to duration.toString())
    )

    /**
     * The empty set skips no driver type, so every driver receives this action.
     */
    override fun serialize(): AnalyticsEvent = AnalyticsEvent(
        AnalyticsEvent.Type.ACTION,
        action,
        data,
        setOf(),
    )
}
