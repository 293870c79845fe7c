/*
 * Adapts a (Any?) -> Unit lambda to LiveData's Observer, passing each changed value on to it
 * unaltered.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// adapter that turns a lambda into Observer<T>
internal class FunctionObserver1(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> =
        function
    /**
     * Any Observer-and-FunctionAdapter holding the same lambda counts as equal, so separately
     * built wrappers of one lambda match and hash alike.
     */
    override fun equals(other: Any?) =
        (other is Observer<*>)
                && (other is FunctionAdapter)
                && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
