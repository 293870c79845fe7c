/*
 * Requires a non-null Event; callback receives its content only when getContentIfNotHandled yields
 * non-null.
 */
package com.aldatra.utils.extensions

import com.aldatra.utils.Event

internal class ObserveEventResumeStateLambda2(private val callback: (Any?)->Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as Event<*>).getContentIfNotHandled()?.let(callback)
    }
}
