/*
 * Holds the one shared Analytics instance, set only through initialize.
 */
package com.aldatra.apps.secretbrain.analytics

import com.aldatra.analytics.Analytics

object AnalyticsManager {

    var analytics: Analytics? = null
        private set

    fun initialize(analytic: Analytics) {
        analytics = analytic
    }

}
