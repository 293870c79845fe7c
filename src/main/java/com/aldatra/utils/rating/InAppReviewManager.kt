/*
 * Asks Google Play for an in-app review. requestReview first fetches a ReviewInfo. Only when that
 * fetch succeeds does it call the optional callback and then launch the review flow on the given
 * activity.
 */
package com.aldatra.utils.rating

import android.app.Activity
import android.app.Application
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

class InAppReviewManager(application: Application) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(application)

    fun requestReview(activity: Activity, onRequestReviewComplete: (() -> Unit)? = null) {
        requestReviewFlow(activity, onRequestReviewComplete)
    }

    private fun requestReviewFlow(activity: Activity, onRequestReviewComplete: (() -> Unit)?) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            Timber.d("requestReviewFlow complete")
            // On failure only the log line above runs, and the callback is not called.
            if (request.isSuccessful) {
                onRequestReviewComplete?.invoke()
                val reviewInfo = request.result!!
                launchReviewFlow(activity, reviewInfo)
            }
        }
    }

    private fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
        // The outcome of the launched flow is only logged; nothing is reported back to the caller.
        reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            Timber.d("launchReviewFlow complete")
        }
    }
}
