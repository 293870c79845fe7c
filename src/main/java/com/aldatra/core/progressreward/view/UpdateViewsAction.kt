/*
 * A function object that runs callback only when model is complete, so both lateinit fields must
 * be set before it is invoked.
 */
package com.aldatra.core.progressreward.view

import com.aldatra.core.progressreward.model.ProgressRewardProgressModel

internal class UpdateViewsAction : () -> Unit {
    lateinit var model: ProgressRewardProgressModel
    lateinit var callback: () -> Unit

    fun invokeIfComplete() {
        if (model.isComplete) {
            callback()
        }
    }

    override fun invoke() {
        invokeIfComplete()
    }
}
