/*
 * Binding adapter that passes a list to a RecyclerView's ListAdapter and can scroll to the top
 * once the diff is applied.
 */
package com.aldatra.core.adapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("android:adapterItems", "android:shouldScrollOnSubmit")
fun <T> RecyclerView.submitAdapterItems(
    items: List<T>?,
    shouldScroll: Boolean = false
) {
    // A null adapter, or one of another type, throws, because only a ListAdapter has submitList.
    if (adapter !is ListAdapter<*, *>) {
        throw RuntimeException("you should init adapter as ListAdapter first")
    }

    (adapter as ListAdapter<T, RecyclerView.ViewHolder>).submitList(items) {
        // This runs in the commit callback, after the new list is applied, so position 0 is the
        // new first item.
        if (shouldScroll) {
            scrollToPosition(0)
        }
    }
}
