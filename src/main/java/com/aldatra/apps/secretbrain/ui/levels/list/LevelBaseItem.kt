/*
 * Row types for the levels list: either a wrapped level or the one merge-dragons header.
 */
package com.aldatra.apps.secretbrain.ui.levels.list

import com.aldatra.apps.secretbrain.ui.levels.models.LevelViewItem

sealed class LevelBaseItem {
    data class LevelItem(val item: LevelViewItem): LevelBaseItem()
    object MergeDragons: LevelBaseItem()
}
