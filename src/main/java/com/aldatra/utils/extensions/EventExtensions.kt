package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.aldatra.utils.Event

/**
 * Observes one-shot events: the callback gets each event's content once.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<out Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner, ObserverSamAdapter(ObserveEventLambda1 { onEvent(it as T) }))
}

/**
 * An Observer that hands the whole event to the callback, which takes its content itself.
 */
class EventObserver<T>(private val onEvent: (Event<T>?) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) = onEvent(value)
}
