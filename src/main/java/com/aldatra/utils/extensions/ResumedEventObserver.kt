/*
 * Passes each observed value to the callback only while the owner is resumed. A newer value
 * cancels any delivery still waiting, so only the latest undelivered one arrives.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResumedEventObserver<T, F : LifecycleOwner>(
    private val owner: F,
    private val callback: (T) -> Unit
) : Observer<T> {
    private var job: Job? = null

    override fun onChanged(value: T) {
        // The previous job may still be suspended waiting for RESUMED; cancelling it discards that
        // older value.
        job?.cancel()
        job = owner.lifecycleScope.launch {
            // whenResumed suspends the block until RESUMED and holds it paused whenever the
            // lifecycle drops below that state.
            owner.lifecycle.whenResumed {
                callback(value)
            }
        }
    }
}
