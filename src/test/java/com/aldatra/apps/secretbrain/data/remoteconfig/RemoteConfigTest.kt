/*
 * Checks the remote-config flags through the screens they control and through the local debug
 * config screen. The flag manager runs in debug mode around each test, so local override values
 * can be saved and then read back through ConfigRepository. settingsRows, hintDialogIsTutorial and
 * the playlist size turn each flag into something visible: a settings row, a tutorial tile in the
 * hint dialog, and a number of tracks. The debug screen test reads its rows as name-to-value
 * pairs. A visible switch gives its checked state; otherwise the value text is used.
 */
package com.aldatra.apps.secretbrain.data.remoteconfig

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.player.playlist.MusicPlaylistImpl
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsHintDialogFragment
import com.aldatra.core.view.booster.BoosterConfig
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.aldatra.remoteconfig.ConfigState
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    /**
     * Getters rather than stored values, so each use reads the current singletons.
     */
    private val flags get() = FeatureFlagManager.getInstance()
    private val config get() = ConfigRepository.getInstance()

    /** The local debug values outlive a test like the app's stores: the screen's "force defaults" drops them. */
    @Before
    fun setUp() = runBlocking { newPlayer(); flags.setDebugMode(true) }

    @After
    fun tearDown() = runBlocking { flags.setDebugMode(true) }

    /**
     * A RecyclerView binds rows only once it is laid out. A 20000 px tall layout lets all rows of
     * these short lists become children at once.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 20000); idle(1) }

    /**
     * Goes to settings and back again, so the home screen is ready for the next check in the same
     * test.
     */
    private fun MainActivity.settingsRows(): List<String> {
        findViewById<View>(R.id.tertiaryButton)!!.performClick(); idle()
        val rows = findViewById<RecyclerView>(R.id.settingsList)!!.laidOut().children
            .map { it.findViewById<TextView>(R.id.titleText)!!.text.toString() }.toList()
        findViewById<View>(R.id.backButton)!!.performClick(); idle()
        return rows
    }

    private fun MainActivity.hintDialogIsTutorial(): Boolean {
        // Shown straight through the fragment manager, outside navigation. A firstTile view is
        // present only in the tutorial layout.
        val dialog = MergeDragonsHintDialogFragment().also { it.show(supportFragmentManager, "hint") }
        idle()
        // Dismissed after the check, so each call shows a fresh dialog.
        return (dialog.requireView().findViewById<View>(R.id.firstTile) != null).also { dialog.dismiss(); idle(1) }
    }

    @Test
    fun configLoadEndsAndTheDefaultFlagsReachTheirScreens() {
        var states: List<ConfigState>? = null
        // toList returns only when the flow completes. So a non-null list holding just Success
        // shows that the load ended within two idle steps.
        MainScope().launch { states = flags.loadConfig(false).toList() }
        idle(2)
        assertEquals(listOf(ConfigState.Success), states)
        // Defaults: sharing on, extra music off, hint dialog with tutorial.
        assertEquals(listOf(true, false, true),
            listOf(config.isAppSharingEnabled(), config.isAdditionalMusicEnabled(), config.isMergeDragonsHintDialogWithTutorial()))
        assertEquals("the booster numbers the merge-dragons code falls back to",
            listOf(BoosterConfig(BoosterViewType.Back, 3, 2, 10), BoosterConfig(BoosterViewType.Clean, 1, 1, 15)),
            config.getBoostersConfig())

        val (activity, _) = home()
        assertEquals(true, activity.getString(R.string.app_sharing) in activity.settingsRows())
        assertEquals(true, activity.hintDialogIsTutorial())
        // Two tracks while extra music is off; the same flag switched on gives six below.
        assertEquals(2, MusicPlaylistImpl().playlist.size)

        // Overrides that invert all three flags. Each screen is queried again without rebuilding
        // the activity.
        runBlocking {
            flags.saveDebugParam("is_app_sharing_enabled", "false")
            flags.saveDebugParam("is_merge_dragons_hint_dialog_with_tutorial", "false")
            flags.saveDebugParam("is_additional_music_enabled", "true")
        }
        assertEquals(false, activity.getString(R.string.app_sharing) in activity.settingsRows())
        assertEquals(false, activity.hintDialogIsTutorial())
        assertEquals(6, MusicPlaylistImpl().playlist.size)
    }

    @Test
    fun debugScreenListsFiltersAndStoresOverrides() {
        val activity = Robolectric.buildActivity(LocalDebugConfigActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each row's children are, in order, the name, the switch and the value text.
        fun rows() = list.laidOut().children.map { row ->
            val (name, switch, value) = (row as ViewGroup).children.toList()
            (name as TextView).text.toString() to
                if (switch.isShown) (switch as SwitchCompat).isChecked.toString() else (value as TextView).text.toString()
        }.toMap()
        fun row(name: String) = list.laidOut().children.first { (it as ViewGroup).children.any { v -> v is TextView && v.text == name } }
        assertEquals(mapOf("is_additional_music_enabled" to "false", "is_app_sharing_enabled" to "true",
            "boosters_config" to BOOSTERS_DEFAULT, "is_merge_dragons_hint_dialog_with_tutorial" to "true"), rows())

        val filter = activity.findViewById<EditText>(R.id.editText)!!
        // An upper-case filter still finds the lower-case key, so the filter ignores case.
        filter.setText("SHARING"); idle()
        assertEquals(listOf("is_app_sharing_enabled"), rows().keys.toList())
        // Clicking a boolean row flips its switch and stores the override at once, as
        // ConfigRepository's false shows.
        row("is_app_sharing_enabled").performClick(); idle()
        assertEquals("false", rows()["is_app_sharing_enabled"])
        assertEquals(false, config.isAppSharingEnabled())

        filter.setText("boosters"); idle()
        row("boosters_config").performClick(); idle()
        // A non-boolean row opens an AlertDialog for editing its value.
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        val json = """[{"type":"Back","defaultCount":5}]"""
        (edit.window!!.decorView as ViewGroup).findEditText()!!.setText(json)
        // The JSON gives only type and defaultCount, so the other fields take BoosterConfig's
        // default values, which compare equal to BoosterConfig(Back, 5).
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(json, rows()["boosters_config"])
        assertEquals(listOf(BoosterConfig(BoosterViewType.Back, 5)), config.getBoostersConfig())

        // The action button forces defaults: the local overrides are dropped and sharing returns
        // to true.
        activity.findViewById<View>(R.id.actionButton)!!.performClick(); idle()
        // An empty filter shows every row again.
        filter.setText(""); idle()
        assertEquals("true", rows()["is_app_sharing_enabled"])
        assertEquals(true, config.isAppSharingEnabled())
    }

    private companion object {
        const val BOOSTERS_DEFAULT = """[{"type":"Back","defaultCount":3,"rewardCount":2,"maxProgress":10},""" +
            """{"type":"Clean","defaultCount":1,"rewardCount":1,"maxProgress":15}]"""
    }

    /**
     * Depth-first search, because the dialog's EditText sits nested inside the decor view.
     */
    private fun ViewGroup.findEditText(): EditText? = children.firstNotNullOfOrNull {
        it as? EditText ?: (it as? ViewGroup)?.findEditText()
    }
}
