/*
 * Calls the wrapped callback with each argument exactly as received.
 */
package com.aldatra.utils.extensions

internal class ObserveLambda2(private val callback: (Any?)->Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback(p1)
    }
}
