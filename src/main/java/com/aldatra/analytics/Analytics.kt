/*
 * Forwards each AnalyticsEvent by its type to one of three tracking methods that implementations
 * supply, passing along the event's id, payload and forbidden driver types.
 */
package com.aldatra.analytics

interface Analytics {

    fun trackAction(name: String, payload: Map<String, Any>, forbiddenDriverTypes: Set<AnalyticsDriverType>)

    fun trackScreen(name: String, payload: Map<String, Any>, forbiddenDriverTypes: Set<AnalyticsDriverType>)

    fun trackEvent(name: String, payload: Map<String, Any>, forbiddenDriverTypes: Set<AnalyticsDriverType>)

    fun track(event: AnalyticsEvent) {
        // The when covers every Type value, so each event reaches exactly one method.
        when (event.type) {
            AnalyticsEvent.Type.SCREEN -> trackScreen(event.id, event.payload, event.forbiddenDriverTypes)
            AnalyticsEvent.Type.ACTION -> trackAction(event.id, event.payload, event.forbiddenDriverTypes)
            AnalyticsEvent.Type.EVENT -> trackEvent(event.id, event.payload, event.forbiddenDriverTypes)
        }
    }
}
