/*
 * Declares a single callback, onNavigationClick, for implementers to handle.
 */
package com.aldatra.apps.secretbrain.ui.common.toolbar

interface ToolbarHandler {
    fun onNavigationClick()
}
