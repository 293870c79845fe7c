/*
 * Pairs a one-based playlist position id with a raw audio resource id.
 */
package com.aldatra.apps.secretbrain.player.playlist

data class MusicItem(val id: String, val musicRawId: Int)
