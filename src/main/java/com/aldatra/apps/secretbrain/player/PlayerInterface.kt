package com.aldatra.apps.secretbrain.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Background music player driven by the lifecycle it observes (MainActivity adds it as an observer).
 * The lifecycle callbacks take no owner, so they are bound to the lifecycle events by annotation.
 */
@Suppress("DEPRECATION")
interface PlayerInterface : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    /** Stops playback and releases the player; used when music is switched off. */
    fun destroy()

    /**
     * Callbacks through which a player implementation reports playback; the lifecycle does not
     * dispatch these.
     */
    interface OnCustomPlayerEventsListener {
        fun onPlaybackEnded()

        /** The pair mirrors ExoPlayer's classic onPlayerStateChanged(playWhenReady, playbackState). */
        fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int)
    }
}
