/*
 * Base view model that exposes LiveData channels for its fragment to observe: navigation commands,
 * dialogs, progress, screen state, resume events and interstitial ad placements. Subclasses
 * override getCurrentScreen, and onScreenVisible then reports that screen to analytics.
 */
package com.aldatra.apps.secretbrain.base.abstracts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.aldatra.analytics.Analytics
import com.aldatra.analytics.Monitoring
import com.aldatra.apps.secretbrain.analytics.AnalyticsManager
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.utils.Event

abstract class BaseViewModel(application: Application) : AndroidViewModel(application), ScreenAnalytics {

    private val navigation: MutableLiveData<Event<NavigationCommand>> = MutableLiveData()
    private val dialogs: MutableLiveData<Any> = MutableLiveData()
    private val progress: MutableLiveData<Any> = MutableLiveData()
    private val screenState: MutableLiveData<Any> = MutableLiveData()
    private val resumeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /** The interstitial placement to show between screens; BaseFragment hands it to BaseActivity. */
    val fullscreenAdEvent: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * Subclasses override this to name their screen, and the NotAScreen default turns tracking
     * off.
     */
    open fun getCurrentScreen(): MonitoringScreen {
        return MonitoringScreen.NotAScreen
    }

    /**
     * Subclasses that override this must call super, or the screen is never reported.
     */
    open fun onScreenVisible() {
        trackCurrentScreen()
    }

    /**
     * getCurrentScreen is called again for the event, so an override that builds a new object
     * creates one for the check and one for the event.
     */
    private fun trackCurrentScreen() {
        if (getCurrentScreen() !is MonitoringScreen.NotAScreen) {
            sendMonitoring(getCurrentScreen())
        }
    }

    /**
     * If AnalyticsManager.analytics is null, the event is dropped without an error.
     */
    protected fun sendMonitoring(monitoring: Monitoring) {
        val analytics: Analytics? = AnalyticsManager.analytics
        analytics?.track(
            monitoring.serialize()
        )
    }

    fun getNavigation(): MutableLiveData<Event<NavigationCommand>> = navigation
    fun getScreenState(): MutableLiveData<Any> = screenState
    fun getDialogs(): MutableLiveData<Any> = dialogs
    fun getProgress(): MutableLiveData<Any> = progress
    fun getResumeEvent(): MutableLiveData<Event<Unit>> = resumeEvent

    /** Called by the screen each time it resumes. */
    open fun onResume() {}

    open fun onGameOver() {}

    /**
     * postValue works from any thread and is delivered on the main thread. If two values are
     * posted before delivery, only the last one reaches observers.
     */
    fun navigateTo(directions: NavDirections) {
        navigation.postValue(Event(NavigationCommand.To(directions)))
    }

    fun navigateBack() {
        navigation.postValue(Event(NavigationCommand.Back))
    }

}
