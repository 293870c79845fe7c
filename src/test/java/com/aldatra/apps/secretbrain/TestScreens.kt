package com.aldatra.apps.secretbrain

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test helper: drives the app under Robolectric as a player would. The app's stores outlive a test in
 * one JVM, so each test starts from [newPlayer].
 */
object TestScreens {

    val app get() = RuntimeEnvironment.getApplication()
    val repository get() = DataSourceRepository.getInstance(app)

    /** Clears the app-wide preferences (progress, hints, settings and the merge-dragons keys). */
    fun newPlayer() = runBlocking<Unit> { repository.dataStore.edit { it.clear() } }

    /** Lets the main looper and the app's coroutines run for [steps] x 100 ms of clock. */
    fun idle(steps: Int = 5) {
        repeat(steps) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** MainActivity on the home screen, with its NavController. */
    fun home(): Pair<MainActivity, NavController> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity to Navigation.findNavController(activity, R.id.nav_host_fragment)
    }
}
