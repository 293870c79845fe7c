/*
 * Holds one analytics item: its kind, id, payload and the driver types it names as forbidden.
 */
package com.aldatra.analytics

class AnalyticsEvent(
    val type: Type,
    val id: String,
    val payload: Map<String, Any>,
    val forbiddenDriverTypes: Set<AnalyticsDriverType>
) {
    enum class Type {
        SCREEN,
        EVENT,
        ACTION,
    }
}
