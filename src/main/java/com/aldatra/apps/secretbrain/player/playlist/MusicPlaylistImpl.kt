/*
 * Builds a fixed music playlist from raw audio resources, picking six tracks or two depending on
 * the remote config flag for additional music. The resource list and the MusicItem list built from
 * it are each computed lazily on the first read of playlist and then reused, so later config
 * changes do not alter an existing instance's playlist.
 */
package com.aldatra.apps.secretbrain.player.playlist

import com.aldatra.apps.secretbrain.data.remoteconfig.ConfigRepository
import com.aldatra.merge.dragons.magic.R

class MusicPlaylistImpl : MusicPlaylistInterface {

    private val musicPlaylist = lazy {
        // The flag is read only once, when the list is first built.
        if (ConfigRepository.getInstance().isAdditionalMusicEnabled()) {
            listOf(
                R.raw.music_corporate,
                R.raw.music_inspired_ambien,
                R.raw.music_acoustic,
                R.raw.music_tropical,
                R.raw.music_rabbits_snow,
                R.raw.music_casual_theme_loop
            )
        } else {
            listOf(
                R.raw.music_tropical,
                R.raw.music_rabbits_snow
            )
        }
    }

    private fun getMusicPlaylist() = musicPlaylist.value

    private val musicItemPlaylist = lazy {
        // Ids are one-based positions as strings, so the third track gets id "3".
        getMusicPlaylist().mapIndexed { index, rawId ->
            MusicItem((index + 1).toString(), rawId)
        }
    }

    private fun getMusicItemPlaylist() = musicItemPlaylist.value

    override val playlist: List<MusicItem>
        get() = getMusicItemPlaylist()
}
