package com.aldatra.analytics

/**
 * Anything that can be reported turns itself into one AnalyticsEvent.
 */
interface Monitoring {

    /**
     * Must give the whole event: its type, name, data and the driver types to skip.
     */
    fun serialize(): AnalyticsEvent
}
