package com.aldatra.apps.secretbrain

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.aldatra.analytics.session.SessionStorageImpl
import com.aldatra.analytics.session.UserSessionListener
import com.aldatra.apps.secretbrain.analytics.AnalyticsManager
import com.aldatra.apps.secretbrain.analytics.ApplicationAnalyticsInitializer
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.dralelia.dragons.BaseDragons
import com.google.firebase.FirebaseApp
import timber.log.Timber

/**
 * The process-wide setup: logging, Firebase, analytics, the time-in-app tracking while the app is in
 * the foreground, and the store the merge-dragons game shares with the app.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Runs before setupSdks, so Firebase is ready for anything set up there.
        FirebaseApp.initializeApp(this)
        // Set in onCreate, which runs before any activity, so the game finds its store on first
        // use.
        BaseDragons.dataStore = DataSourceRepository.getInstance(this).dataStore
        ApplicationAnalyticsInitializer.setupSdks(this)
        // ProcessLifecycleOwner reports the whole app entering or leaving the foreground, so
        // switching activities does not split the session.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            UserSessionListener(AnalyticsManager.analytics, SessionStorageImpl(this))
        )
    }
}
