/*
 * Declares a read-only source of the ordered music items to play.
 */
package com.aldatra.apps.secretbrain.player.playlist

interface MusicPlaylistInterface {

    val playlist: List<MusicItem>
}
