package com.aldatra.analytics

/**
 * One type per driver; events name the types that must skip them in forbiddenDriverTypes.
 */
sealed class AnalyticsDriverType {

    /**
     * Each driver type is a singleton, so a set holds it at most once.
     */
    object AmplitudeDriver : AnalyticsDriverType()

    object FirebaseDriver : AnalyticsDriverType()

    object LoggingDriver : AnalyticsDriverType()
}
