/*
 * The three states a level can be in on the levels screen.
 */
package com.aldatra.apps.secretbrain.ui.levels.models

enum class LevelState {
    PASSED,
    CURRENT,
    DISABLED
}
