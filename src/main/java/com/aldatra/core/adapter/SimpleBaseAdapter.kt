/*
 * Single-layout BaseAdapter: every row inflates the same layout and gets the same extra object,
 * both fixed at construction.
 */
package com.aldatra.core.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil

class SimpleBaseAdapter<T>(
    @LayoutRes private val layoutResId: Int,
    itemDiffCallback: DiffUtil.ItemCallback<T>,
    private val extra: Any?,
    itemVariableId: Int,
    extraVariableId: Int
) : BaseAdapter<T>(
    itemDiffCallback,
    itemVariableId = itemVariableId,
    extraVariableId = extraVariableId
) {

    /**
     * The argument is ignored, so every view type maps to one layout.
     */
    override fun getLayoutResId(position: Int): Int {
        return layoutResId
    }

    /**
     * The same instance is returned for each row. A null extra means the extra variable is never
     * set.
     */
    override fun getExtra(position: Int): Any? {
        return extra
    }
}
