/*
 * Passes an Event's content to callback only when still unhandled; a null value is ignored.
 */
package com.aldatra.utils.extensions

import com.aldatra.utils.Event

internal class ObserveEventLambda2(private val callback: (Any?)->Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as Event<*>?)?.getContentIfNotHandled()?.let(callback)
    }
}
