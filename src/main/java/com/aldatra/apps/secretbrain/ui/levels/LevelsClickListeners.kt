/*
 * Declares one callback that receives the LevelViewItem picked by a click.
 */
package com.aldatra.apps.secretbrain.ui.levels

import com.aldatra.apps.secretbrain.ui.levels.models.LevelViewItem

interface LevelsClickListeners {
    fun onLevelClick(item: LevelViewItem)
}
