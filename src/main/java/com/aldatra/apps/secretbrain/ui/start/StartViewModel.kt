/*
 * Runs the splash screen. On creation it sends a splash-start event, starts a performance trace
 * and waits up to 4000 ms for the remote config load and the ads setup. Whether the wait finishes,
 * fails or times out, goToApp clears the first-session flag, sends the splash-end event, sets
 * loading to false and stops the trace. The UI watches loading to know when to leave the splash.
 */
package com.aldatra.apps.secretbrain.ui.start

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.ads.AdsHelper
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.remoteconfig.ConfigState
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.utils.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import java.util.Locale
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class StartViewModel(application: Application) : BaseViewModel(application) {

    private val featureFlagManager: FeatureFlagManager = FeatureFlagManager.getInstance()

    /**
     * Starts true so the splash shows at once; only goToApp sets it to false.
     */
    private val _loading = MutableStateFlow(true)
    val loading = _loading.asStateFlow()
    /**
     * Started in launchSession's coroutine and stopped in goToApp, so it covers the whole wait,
     * timeouts included.
     */
    private val splashTrace: Trace = Firebase.performance.newTrace("splash_trace")

    private val dataSourceRepository = DataSourceRepository.getInstance(application)

    // Read once on first access, blocking until the stored value is available
    private val firstSession by lazy {
        runBlocking {
            dataSourceRepository.isFirstSessionFlow.first()
        }
    }

    init {
        launchSession()
    }

    private fun launchSession() {
        sendMonitoring(
            MonitoringAction.SplashStart
        )
        viewModelScope.launch {
            splashTrace.start()
            loadData()
        }
    }

    // Waits for the remote config and ads setup, but no longer than the timeout; the app is opened in any case
    private suspend fun loadData() {
        try {
            withTimeout(timeMillis = 4000) {
                // combine ends only when both flows complete, so collect() returns only after the
                // config flow ends and loadAds has run; a config flow that never completes holds
                // the splash until the timeout.
                combine(
                    featureFlagManager.loadConfig(false).map { configState ->
                        if (configState is ConfigState.Failed) {
                            // A failed config is only logged to Crashlytics and does not stop the
                            // wait.
                            configState.error?.let(FirebaseCrashlytics.getInstance()::recordException)
                        }
                    },
                    flow {
                        loadAds()
                        emit(Unit)
                    }
                ) { _, _ ->
                    Unit
                }.collect()
            }
        } catch (e: TimeoutCancellationException) {
            sendMonitoring(
                MonitoringAction.SplashTimeoutAction(
                    connectionState = AppUtils.isNetworkAvailable(getApplication()),
                    isFirstOpen = isFirstSession() == true,
                    locale = Locale.getDefault().language
                )
            )
        } finally {
            // In finally so the app opens after success, timeout or any other exception.
            goToApp()
        }
    }

    private fun isFirstSession() = firstSession

    private fun loadAds() {
        AdsHelper.initIronSource(getApplication())
    }

    private fun goToApp() {
        viewModelScope.launch {
            // The finally below still ends the splash if writing the flag throws.
            try {
                dataSourceRepository.setFirstSessionState(false)
            } finally {
                sendMonitoring(MonitoringAction.SplashEnd)
                _loading.value = false
                splashTrace.stop()
            }
        }
    }

    /**
     * Called from outside; the screen event is separate from the SplashStart action sent on
     * creation.
     */
    fun trackSplashScreen() {
        sendMonitoring(
            MonitoringScreen.SplashScreen
        )
    }

    companion object
}
