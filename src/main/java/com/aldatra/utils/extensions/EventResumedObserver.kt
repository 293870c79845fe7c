/*
 * Delivers each observed Event to the callback only once the owner is resumed. A newer value
 * cancels a delivery still waiting, so only the latest pending one arrives, and pending deliveries
 * end with the owner's lifecycleScope.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.aldatra.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventResumedObserver<T, F : LifecycleOwner>(
    private val owner: F,
    private val callback: (Event<out T>) -> Unit
) : Observer<Event<out T>> {
    private var job: Job? = null

    override fun onChanged(value: Event<out T>) {
        // Cancelling here drops an earlier value that never reached RESUMED, so the callback never
        // fires for stale values.
        job?.cancel()
        job = owner.lifecycleScope.launch {
            owner.lifecycle.withResumed {
                callback(value)
            }
        }
    }
}
