package com.aldatra.apps.secretbrain

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Test helper: drives the app under Robolectric as a player would. The app's stores outlive a test in
 * one JVM, so each test starts from [newPlayer].
 */
object TestScreens {

    val app get() = RuntimeEnvironment.getApplication()
    val repository get() = DataSourceRepository.getInstance(app)

    /** The activities created since the last [newPlayer], however they were started. */
    private val created = mutableListOf<LifecycleOwner>()
    private var lastHome: ActivityController<MainActivity>? = null

    /**
     * Clears the app-wide preferences (progress, hints, settings and the merge-dragons keys). Activities left
     * by an earlier test stop following them first: a music player released against that test's reset host
     * would wait for an answer forever.
     */
    fun newPlayer() = runBlocking<Unit> {
        created.forEach { it.lifecycleScope.cancel() }
        created.clear()
        // Registered before the test builds any activity, so every activity it creates is recorded
        // for the next newPlayer to cancel.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created += activity as LifecycleOwner }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        // The stores are cleared only after the old activities' scopes are cancelled, so none of
        // them reacts to the reset.
        repository.dataStore.edit { it.clear() }
    }

    /** Lets the main looper and the app's coroutines run for [steps] x 100 ms of clock. */
    fun idle(steps: Int = 5) {
        // The real sleep lets other threads post their results before the clock moves; the default
        // 5 steps advance 500 ms.
        repeat(steps) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Idles until work on other threads (DataStore's, ExoPlayer's) has caught up, for up to ~15 s. */
    fun idleUntil(done: () -> Boolean) {
        // 200 rounds of 50 ms plus the 20 ms inside idle come to about 14 s. If done never holds,
        // it simply returns, so callers assert afterwards.
        repeat(200) { if (done()) return; Thread.sleep(50); idle(1) }
    }

    /** MainActivity on the home screen, with its NavController. */
    fun home(): Pair<MainActivity, NavController> {
        // Kept so screen() can pause, stop or resume this same activity later.
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { lastHome = it }.setup().get()
        idle()
        return activity to Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /** The level that the current destination was opened with. */
    fun NavController.level() = currentBackStackEntry!!.arguments!!.getParcelable<GameLevel>("gameLevel")!!

    /** Gives the device a network with internet (under Robolectric it has none at first). */
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
    }

    /** Whether Play's review library has been asked for a review (it logs the request before it finds no Play Store). */
    fun reviewRequested() = ShadowLog.getLogs().any { it.tag == "PlayCore" && "requestInAppReview" in it.msg }

    /** The latest home screen's controller; get() is a new instance once the app has recreated it. */
    fun screen(): ActivityController<MainActivity> = lastHome!!
}
