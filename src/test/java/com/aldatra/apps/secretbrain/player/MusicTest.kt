/*
 * Checks the home screen's background music by reaching its ExoPlayer through reflection: first
 * MainActivity's private player field, then PlayerImpl's lazy exoPlayer delegate. One test follows
 * that player through the activity's pause and resume. Switching the music setting off releases
 * the player; switching it on builds a new one. Playback runs on ExoPlayer's own thread, so each
 * wait for isPlaying goes through idleUntil.
 */
package com.aldatra.apps.secretbrain.player

import com.aldatra.apps.secretbrain.TestScreens.home
import com.aldatra.apps.secretbrain.TestScreens.idle
import com.aldatra.apps.secretbrain.TestScreens.idleUntil
import com.aldatra.apps.secretbrain.TestScreens.newPlayer
import com.aldatra.apps.secretbrain.TestScreens.repository
import com.aldatra.apps.secretbrain.TestScreens.screen
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MusicTest {

    @Before
    fun setUp() = newPlayer()

    /** The ExoPlayer behind the home screen's music player (both private: the music is heard, not shown). */
    private val MainActivity.music: ExoPlayer
        get() {
            val player = MainActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(this)
            // Kotlin keeps a by-lazy property in a field named with the $delegate suffix. Reading
            // value creates the player if it has not been created yet.
            val lazy = PlayerImpl::class.java.getDeclaredField("exoPlayer\$delegate").apply { isAccessible = true }.get(player)
            return (lazy as Lazy<*>).value as ExoPlayer
        }

    @Test
    fun musicPlaysThePlaylistWhileTheSettingIsOnAndFollowsTheScreen() {
        home()
        val music = screen().get().music
        // Both raw tracks in order, compared as raw-resource URIs.
        assertEquals(listOf(R.raw.music_tropical, R.raw.music_rabbits_snow).map { RawResourceDataSource.buildRawResourceUri(it) },
            (0 until music.mediaItemCount).map { music.getMediaItemAt(it).localConfiguration!!.uri })
        assertEquals(Player.REPEAT_MODE_ALL, music.repeatMode)
        assertFalse(music.shuffleModeEnabled)
        assertEquals(C.AUDIO_CONTENT_TYPE_MUSIC, music.audioAttributes.contentType)
        assertEquals(C.USAGE_MEDIA, music.audioAttributes.usage)
        idleUntil { music.isPlaying }
        assertTrue(music.isPlaying)

        screen().pause(); idle()
        assertFalse(music.isPlaying)
        // Logs are cleared so that the timer check below counts only what follows resume.
        ShadowLog.clear()
        screen().resume(); idle(10)
        idleUntil { music.isPlaying }
        assertTrue(music.isPlaying)
        assertTrue("the end-of-track timer runs again", ShadowLog.getLogsForTag("PlayerImpl").any { it.msg.startsWith("handleUpdateTimer") })

        runBlocking { repository.changeMusicSetting(false) }; idle()
        assertFalse(music.isPlaying)
        // Waits up to 5 s for the playback thread to finish.
        music.playbackLooper.thread.join(5000)
        assertFalse("released: its playback thread has ended", music.playbackLooper.thread.isAlive)

        runBlocking { repository.changeMusicSetting(true) }; idle()
        // The same reflective path now leads to a different ExoPlayer from the released one.
        val again = screen().get().music
        assertNotSame(music, again)
        idleUntil { again.isPlaying }
        assertTrue(again.isPlaying)
    }
}
