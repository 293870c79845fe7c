/*
 * Starts the analytics SDKs. Amplitude is always set up, while Firebase and the AnalyticsManager
 * instance are set up only when analyticsEnabled is true. When it is false,
 * AnalyticsManager.analytics is left as it was, which is null unless initialize is called from
 * somewhere else.
 */
package com.aldatra.apps.secretbrain.analytics

import android.app.Application
import com.aldatra.analytics.LoggingDriver
import com.amplitude.api.Amplitude
import com.aldatra.apps.secretbrain.analytics.base.AnalyticsImpl
import com.aldatra.apps.secretbrain.analytics.firebase.FirebaseDriverImpl
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

object ApplicationAnalyticsInitializer {

    fun setupSdks(
        application: Application,
        analyticsEnabled: Boolean = true,
    ) {
        Timber.d("setupSdks analyticsEnabled = $analyticsEnabled")
        setupAmplitude(application)
        setupFirebase(application, analyticsEnabled)
    }

    private fun setupAmplitude(application: Application) {
        // Configures Amplitude's default instance and turns on foreground tracking, so later
        // Amplitude.getInstance callers get this same configured client.
        Amplitude.getInstance()
            .initialize(application, "")
            .enableForegroundTracking(application)
    }

    private fun setupFirebase(application: Application, analyticsEnabled: Boolean) {
        // With the flag false, no FirebaseAnalytics instance is ever requested.
        if (analyticsEnabled) {
            val firebase = FirebaseAnalytics.getInstance(application)
            // Firebase reports and LoggingDriver logs through Timber; the AmplitudeDriverImpl class
            // is never reached from here.
            AnalyticsManager.initialize(
                AnalyticsImpl(
                    listOf(
                        FirebaseDriverImpl(firebase),
                        LoggingDriver(),
                    )
                )
            )
        }
    }
}
