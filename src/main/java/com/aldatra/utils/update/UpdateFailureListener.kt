/*
 * Resumes the waiting coroutine with null on task failure, so callers see a failure as no update.
 */
package com.aldatra.utils.update

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateFailureListener(private val continuation: Continuation<Any?>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(null)
    }
}
