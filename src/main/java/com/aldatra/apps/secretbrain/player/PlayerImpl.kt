/*
 * Plays the playlist's raw audio resources in an endless loop through ExoPlayer. The volume fades
 * down near each track's end and back up when the next track starts. Lifecycle callbacks drive it:
 * onCreate loads and prepares every item, onStart and onResume start playback and a 700 ms polling
 * timer, and pause or stop cancel that timer and the down fade. The timer starts the mute
 * animator, while the player listener starts the unmute animator and forwards state changes;
 * destroy stops and releases the player.
 */
package com.aldatra.apps.secretbrain.player

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.DecelerateInterpolator
import com.aldatra.apps.secretbrain.player.playlist.MusicPlaylistInterface
import com.aldatra.apps.secretbrain.utils.CommonAppUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import timber.log.Timber

class PlayerImpl(
    private val context: Context,
    private val playlist: MusicPlaylistInterface
) : PlayerInterface {
    var customPlayerEventsListener: PlayerInterface.OnCustomPlayerEventsListener? = null
        private set

    /**
     * Lazy; each fade starts from the volume at that moment (handleUpdateTimer sets it).
     */
    private val volumeMuteValueAnimator: ValueAnimator by lazy {
        val from = exoPlayer.volume
        val to = 0f
        val durationMs = 3600L
        createVolumeAnimator(from, to, durationMs)
    }

    /**
     * Raises the volume from silence to half over 6000 ms. It starts on each media item
     * transition, so a new track fades in after the previous one faded out.
     */
    private val volumeUnMuteValueAnimator: ValueAnimator by lazy {
        val from = 0f
        val to = 0.5f
        val durationMs = 6000L
        createVolumeAnimator(from, to, durationMs)
    }

    private val audioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * Audio focus handling is on (second argument true), so ExoPlayer pauses or ducks when another
     * app takes focus.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, true)
            .build()
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val updateTimerRunnable = Runnable {
        handleUpdateTimer()
    }

    private fun scheduleUpdateTimer(delayMs: Long) {
        // One timer at a time: onStart and onResume both schedule it.
        handler.removeCallbacks(updateTimerRunnable)
        handler.postDelayed(updateTimerRunnable, delayMs)
    }

    private val playerEventListener = object : Player.Listener {

        // Starts at -1, which matches no Player state, so the first STATE_ENDED is always
        // reported.
        private var lastPlaybackState = -1

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    if (CommonAppUtils.isEnabled()) {
                        // When CommonAppUtils.isEnabled() is true, each ready state jumps to 9000
                        // ms before the end, e.g. 51000 ms of a 60000 ms track.
                        val rewindToMilliseconds = exoPlayer.duration - 9000
                        exoPlayer.seekTo(rewindToMilliseconds)
                    }
                }
                Player.STATE_ENDED -> {
                    // Reports the end only on entering STATE_ENDED, not on a repeated callback
                    // with the same state.
                    if (playbackState != lastPlaybackState) {
                        customPlayerEventsListener?.onPlaybackEnded()
                    }
                }
            }
            customPlayerEventsListener?.onPlaybackStateChanged(exoPlayer.playWhenReady, playbackState)
            lastPlaybackState = playbackState
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Skips the restart while a fade-in is still running, so quick successive transitions
            // do not drop the volume back to 0.
            if (!volumeUnMuteValueAnimator.isRunning) {
                volumeUnMuteValueAnimator.start()
            }
        }
    }

    /**
     * Cancels the timer and the fade before pausing and stopping, so no poll or volume update runs
     * against the stopped player.
     */
    private fun stopPlayback() {
        Timber.tag("PlayerImpl").d("stopPlayback")
        cancelTimers()
        pausePlayback()
        stopPlayer()
    }

    private fun cancelTimers() {
        handler.removeCallbacks(updateTimerRunnable)
        volumeMuteValueAnimator.cancel()
    }

    private fun createMediaSource(resourceId: Int): MediaSource {
        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(resourceId))

        // the data source exposes its URI only once it has been opened
        val rawResourceDataSource = RawResourceDataSource(context)
        rawResourceDataSource.open(dataSpec)

        val uri = rawResourceDataSource.uri!!
        // Closed once the URI is read (the loader opens it again, which would leak this descriptor);
        // a failing close must not stop playback (Robolectric on JDK 17 without --add-opens java.io).
        runCatching { rawResourceDataSource.close() }
        val mediaItem = MediaItem.fromUri(uri)
        // The factory returns the same data source, which the loader opens again.
        return ProgressiveMediaSource.Factory { rawResourceDataSource }
            .createMediaSource(mediaItem)
    }

    /**
     * Samples the remaining time every 700 ms. The 3600–5000 ms trigger window is 1400 ms wide,
     * twice the poll interval, so in steady playback a sample lands in it. For example, duration
     * 60000 and position 55500 give diff 4500, which starts the 3600 ms fade so the volume reaches
     * 0 near the end.
     */
    private fun handleUpdateTimer() {
        Timber.tag("PlayerImpl").d("handleUpdateTimer ")
        val currentPos = exoPlayer.currentPosition
        val duration = exoPlayer.duration
        val diff = duration - currentPos
        val isInTriggerTimeRange = diff in 3600L..5000L
        if (isInTriggerTimeRange && !volumeMuteValueAnimator.isRunning) {
            volumeMuteValueAnimator.setFloatValues(exoPlayer.volume, 0f)
            volumeMuteValueAnimator.start()
        }
        // While the duration is still unknown, ExoPlayer reports C.TIME_UNSET, a negative value.
        // Polling then stops until play or onResume schedules it again.
        if (currentPos < duration) {
            scheduleUpdateTimer(700L)
        }
    }

    /**
     * Both fades write exoPlayer.volume on every frame; DecelerateInterpolator changes the volume
     * fast at first and slowly near the target.
     */
    private fun createVolumeAnimator(from: Float, to: Float, durationMs: Long) =
        ValueAnimator.ofFloat(from, to).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                exoPlayer.volume = it.animatedValue as Float
            }
        }

    init {
        exoPlayer.addListener(playerEventListener)
    }

    override fun onCreate() {
        Timber.tag("PlayerImpl").d("onCreate")
        prepareMediaItems()
    }

    override fun onStart() {
        Timber.tag("PlayerImpl").d("onStart")
        play()
    }

    override fun onStop() {
        Timber.tag("PlayerImpl").d("onStop")
        pausePlayback()
        cancelTimers()
    }

    override fun onPause() {
        pausePlayback()
    }

    override fun onResume() {
        exoPlayer.playWhenReady = true
        // The pause cancelled the timer of the end-of-track fade.
        scheduleUpdateTimer(700L)
    }

    override fun onDestroy() {
        Timber.tag("PlayerImpl").d("onDestroy")
        destroy()
    }

    /**
     * releasePlayer runs last; a released ExoPlayer cannot play again, so this instance is
     * unusable afterwards.
     */
    override fun destroy() {
        stopPlayback()
        exoPlayer.removeListener(playerEventListener)
        stopPlayer()
        releasePlayer()
    }

    fun pausePlayback() {
        exoPlayer.pause()
        cancelTimers()
    }

    fun play() {
        exoPlayer.play()
        scheduleUpdateTimer(700L)
    }

    /**
     * Appends one source per playlist entry in list order, so a second call would append the same
     * tracks again. REPEAT_MODE_ALL loops from the last track back to the first, and prepare
     * follows the additions to start loading.
     */
    fun prepareMediaItems() {
        playlist.playlist.forEach { musicItem ->
            exoPlayer.addMediaSource(createMediaSource(musicItem.musicRawId))
        }
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.prepare()
    }

    fun releasePlayer() {
        exoPlayer.release()
    }

    fun stopPlayer() {
        exoPlayer.stop()
    }
}
