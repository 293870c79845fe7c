/*
 * Generic ListAdapter that inflates a data-binding layout for each view type and binds every item,
 * plus an optional extra object, into the layout's variables by id. onCreateViewHolder inflates
 * the layout, createViewHolder wraps the binding, and onBindViewHolder passes getItem and getExtra
 * to bind. Subclasses choose the layout and the extra, and the given ItemCallback drives diffing.
 */
package com.aldatra.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(
    itemDiffCallback: DiffUtil.ItemCallback<T>,
    private val itemVariableId: Int,
    private val extraVariableId: Int
) : ListAdapter<T, BaseAdapter.BaseViewHolder<T>>(itemDiffCallback) {

    /**
     * The argument is really the viewType, since onCreateViewHolder passes viewType. It is 0
     * unless getItemViewType is overridden.
     */
    @LayoutRes
    protected abstract fun getLayoutResId(position: Int): Int
    /**
     * Returning null means the extra variable is left untouched for that row.
     */
    open fun getExtra(position: Int): Any? = null
    open class BaseViewHolder<T>(
        private val binding: ViewDataBinding,
        private val itemVariableId: Int,
        private val extraVariableId: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            initialize()
        }

        // Extra is only set when present; bindings are executed right away
        open fun bind(item: Any?, extra: Any?) {
            binding.setVariable(itemVariableId, item)

            extra?.let {
                binding.setVariable(extraVariableId, extra)
            }

            binding.executePendingBindings()
        }

        protected fun initialize() {
        }
    }

    /**
     * Override point for a custom holder type. The default hands both variable ids to every
     * holder.
     */
    open fun createViewHolder(binding: ViewDataBinding): BaseViewHolder<T> =
        BaseViewHolder(binding, itemVariableId, extraVariableId)


    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // bind takes Any?, so nothing checks at compile time that T matches the layout's item
        // variable.
        holder.bind(getItem(position), getExtra(position))
    }


    /**
     * The third argument is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            getLayoutResId(viewType),
            parent,
            false
        )

        return createViewHolder(binding)
    }
}
