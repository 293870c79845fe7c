/*
 * Drives the settings screen through the real MainActivity under Robolectric, starting each test
 * from a new player's home screen. Rows are found by their shown title rather than by position, so
 * each check reads what a user would see. Every tap goes through performClick and is followed by
 * idling the main looper, so navigation and flows settle before the asserts. Intents the screen
 * fires are read back from the activity's shadow, and persisted choices are checked in the
 * repositories behind the screen.
 */
package com.aldatra.apps.secretbrain.ui.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.apps.secretbrain.TestScreens.app
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.online
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.TestScreens.screen
import com.aldatra.apps.secretbrain.data.datasource.LanguageRepository
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = newPlayer()

    /** The laid-out rows of the list [listId] (settings or languages). */
    private fun MainActivity.rows(listId: Int): List<View> {
        // The !! makes a missing list fail the test at once instead of returning no rows.
        val list = findViewById<RecyclerView>(listId)!!
        // A 20000 px tall layout lets the RecyclerView bind every row rather than only those that
        // would fit a phone screen, so the result is the whole list; the idle lets pending layout
        // work run.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000); idle(1)
        // Only attached children are read, which after the tall layout are all rows in adapter
        // order.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * single fails the test when no row, or more than one row, carries the title, so a renamed or
     * doubled entry is caught here.
     */
    private fun MainActivity.settingsRow(title: Int) =
        rows(R.id.settingsList).single { it.text(R.id.titleText) == getString(title) }

    /** Opens settings from home; what home itself started (the notification permission request) is dropped. */
    private fun MainActivity.openSettings() {
        // Otherwise that permission request would be the first nextStartedActivity and would hide
        // the browser or share intent a test expects.
        shadowOf(this).clearNextStartedActivities()
        // On home, the tertiary button is the one that leads to settings.
        findViewById<View>(R.id.tertiaryButton)!!.performClick(); idle()
    }

    @Test
    fun settingsRowsFlipTheMusicOpenTheBrowserAndShare() {
        val (activity, nav) = home()
        activity.openSettings()
        // Pins the exact order of the six rows, compared as titles in the current locale.
        assertEquals(
            listOf(R.string.settings_privacy_policy_title, R.string.settings_terms_of_service_title,
                R.string.settings_more_games, R.string.settings_language, R.string.settings_music_title,
                R.string.app_sharing).map { activity.getString(it) },
            activity.rows(R.id.settingsList).map { it.text(R.id.titleText) })

        val music = activity.settingsRow(R.string.settings_music_title)
        // A new player starts with music on.
        assertTrue(music.findViewById<SwitchCompat>(R.id.toggle)!!.isChecked)
        music.performClick(); idle()
        // The tap is checked where it lands, in the stored flag, and not only in the switch.
        assertFalse(runBlocking { repository.musicAvailableFlow.first() })
        activity.findViewById<View>(R.id.backButton)!!.performClick(); idle()
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        // Leaving and reopening rebuilds the rows, so the switch being off here shows that it is
        // read back from storage.
        activity.openSettings()
        assertFalse(activity.settingsRow(R.string.settings_music_title).findViewById<SwitchCompat>(R.id.toggle)!!.isChecked)

        activity.settingsRow(R.string.settings_privacy_policy_title).performClick(); idle()
        // nextStartedActivity takes the intent off the queue, so each check sees only the intent
        // from the tap just before it.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(SettingsViewModel.PRIVACY_POLICY, browser.dataString)

        activity.settingsRow(R.string.app_sharing).performClick(); idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share tap wraps an ACTION_SEND intent in a chooser, and the inner intent travels in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    @Test
    fun moreGamesListsThePromoGamesAndATapOpensTheStorePage() {
        val (activity, nav) = home()
        activity.openSettings()
        activity.settingsRow(R.string.settings_more_games).performClick(); idle()
        // More games reuses the levels-completed destination to list the games.
        assertEquals(R.id.levelsCompletedFragment, nav.currentDestination?.id)
        val games = activity.rows(R.id.levelsRecyclerView)
        assertEquals(listOf("Quick Brain", "Split Area", "Multiplication Table", "Puzzle 2048"),
            games.map { it.text(R.id.nameText) })

        games[0].performClick(); idle()
        // The first argument is the assertion message; the toast must carry the no-connection
        // string.
        assertEquals("no network: a note instead of the store",
            activity.getString(R.string.message_no_internet_connection), ShadowToast.getTextOfLatestToast())
        // With the network on, the same row now opens the store page instead of showing a note.
        online()
        games[0].performClick(); idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=de.dralelia.brainstorm", store.dataString)
    }

    @Test
    fun pickingDeutschStoresItAndTheRecreatedScreenAndLevelsAreGerman() {
        val (activity, nav) = home()
        activity.openSettings()
        activity.settingsRow(R.string.settings_language).performClick(); idle()
        assertEquals(R.id.settingsLanguageFragment, nav.currentDestination?.id)
        // Names of the rows whose checkbox is ticked; the language list reuses the settingsList
        // id.
        fun MainActivity.marked() = rows(R.id.settingsList)
            .filter { it.findViewById<CheckBox>(R.id.checkBox)!!.isChecked }.map { it.text(R.id.titleText) }
        assertEquals(listOf(activity.getString(R.string.settings_language_english)), activity.marked())

        activity.rows(R.id.settingsList)
            .single { it.text(R.id.titleText) == activity.getString(R.string.settings_language_germany) }
            .performClick(); idle()
        // The choice is stored as the language code.
        assertEquals("de", LanguageRepository.getLanguage(app))
        // Picking a language recreates the activity, so the screen now running is a new instance
        // with the German configuration.
        val german = screen().get()
        assertNotSame(activity, german)
        assertEquals(Locale.GERMAN.language, german.resources.configuration.locales[0].language)
        assertEquals(listOf(german.getString(R.string.settings_language_germany)), german.marked())

        val germanNav = Navigation.findNavController(german, R.id.nav_host_fragment)
        // Goes back to home on the recreated activity's own controller, since nav belongs to the
        // replaced activity.
        germanNav.popBackStack(R.id.mainFragment, false); idle()
        german.findViewById<View>(R.id.primaryButton)!!.performClick(); idle()
        assertEquals(R.id.gamePlayFragment, germanNav.currentDestination?.id)
        val url = shadowOf(german.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        // The question page gets the stored language as its lang query parameter; the url is the
        // message, so a mismatch shows it.
        assertTrue(url, url.matches(Regex("file:///android_asset/questions/q\\d+\\.html\\?lang=de")))
    }
}
