/*
 * Shows the levels grid. Each row's layout id doubles as its view type, and the id picks the span
 * width and the click handler that is bound as the row's extra. The diff callback lets list
 * updates change only the rows that differ.
 */
package com.aldatra.apps.secretbrain.ui.levels.list

import androidx.recyclerview.widget.DiffUtil
import com.aldatra.apps.secretbrain.BR
import com.aldatra.apps.secretbrain.ui.levels.LevelsClickListeners
import com.aldatra.apps.secretbrain.ui.levels.MergeDragonClickListeners
import com.aldatra.core.adapter.BaseAdapter
import com.aldatra.merge.dragons.magic.R

class LevelsAdapter(
    private val levelsHandler: LevelsClickListeners,
    private val mergeDragonHandler: MergeDragonClickListeners
) : BaseAdapter<LevelBaseItem>(LevelsDiffUtils, BR.item, BR.handler) {

    companion object

    // The merge dragons header spans three columns, level items one.
    fun getSpanSize(position: Int): Int =
        if (getItemViewType(position) == R.layout.item_merge_dragons) {
            3
        } else {
            1
        }

    /**
     * View types are layout ids already, so the id is passed back unchanged.
     */
    override fun getLayoutResId(viewType: Int): Int =
        viewType

    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is LevelBaseItem.LevelItem -> R.layout.item_level
            LevelBaseItem.MergeDragons -> R.layout.item_merge_dragons
        }

    /**
     * Level rows get the level handler and the header gets the merge-dragons handler. Any other
     * view type gets no extra.
     */
    override fun getExtra(position: Int): Any? =
        when (getItemViewType(position)) {
            R.layout.item_level -> levelsHandler
            R.layout.item_merge_dragons -> mergeDragonHandler
            else -> null
        }

    object LevelsDiffUtils : DiffUtil.ItemCallback<LevelBaseItem>() {

        /**
         * Uses equals. MergeDragons is a single object, so it matches only itself.
         */
        override fun areItemsTheSame(oldItem: LevelBaseItem, newItem: LevelBaseItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: LevelBaseItem, newItem: LevelBaseItem): Boolean =
            if (oldItem is LevelBaseItem.LevelItem && newItem is LevelBaseItem.LevelItem) {
                // Two level rows count as the same content whenever their level index matches.
                oldItem.item.levelIndex == newItem.item.levelIndex
            } else {
                oldItem == newItem
            }
    }
}
