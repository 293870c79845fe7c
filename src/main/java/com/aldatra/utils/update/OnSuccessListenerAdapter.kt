/*
 * Adapts a lambda into a task success listener, passing each result straight through.
 */
package com.aldatra.utils.update

import com.google.android.gms.tasks.OnSuccessListener

class OnSuccessListenerAdapter(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
