/*
 * Sends each tracking call to a fixed list of drivers, passing the name and data on unchanged. The
 * three methods differ only in which driver method they call, and each one skips drivers whose
 * type is in the given forbidden set.
 */
package com.aldatra.apps.secretbrain.analytics.base

import com.aldatra.analytics.Analytics
import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.MonitoringDriver

class AnalyticsImpl(
    private val drivers: List<MonitoringDriver<*>>,
) : Analytics {

    override fun trackAction(
        action: String,
        data: Map<String, Any>,
        forbiddenDriverIdList: Set<AnalyticsDriverType>,
    ) {
        // Drivers run in list order, and an empty forbidden set reaches all of them. For example,
        // forbidding FirebaseDriver skips every FirebaseDriverImpl and still calls the others.
        drivers
            .filterNot { forbiddenDriverIdList.contains(it.getDriverType()) }
            .forEach {
                it.trackAction(action, data)
            }
    }

    override fun trackScreen(
        screen: String,
        data: Map<String, Any>,
        forbiddenDriverIdList: Set<AnalyticsDriverType>,
    ) {
        drivers
            .filterNot { forbiddenDriverIdList.contains(it.getDriverType()) }
            .forEach {
                it.trackScreen(screen, data)
            }
    }

    override fun trackEvent(
        event: String,
        data: Map<String, Any>,
        forbiddenDriverIdList: Set<AnalyticsDriverType>,
    ) {
        drivers
            .filterNot { forbiddenDriverIdList.contains(it.getDriverType()) }
            .forEach {
                it.trackEvent(event, data)
            }
    }
}
