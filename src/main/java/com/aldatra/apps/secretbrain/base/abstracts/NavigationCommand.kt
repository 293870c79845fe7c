/*
 * Navigation requests a BaseViewModel posts: move along given directions, or go back.
 */
package com.aldatra.apps.secretbrain.base.abstracts

import androidx.navigation.NavDirections

sealed class NavigationCommand {
    data class To(
        val directions: NavDirections
    ) : NavigationCommand()

    object Back : NavigationCommand()
}
