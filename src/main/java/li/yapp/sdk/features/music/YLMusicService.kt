/*
 * Runs music playback as a media browser service: browser clients subscribe to a playlist ID, the
 * service loads that list from a shared static map into its queue, and then one ExoPlayer plays
 * it. Transport commands reach MediaSessionCallback, which creates, seeks and releases the player
 * and publishes a PlaybackStateCompat after each change. A controller callback registered in
 * onCreate answers every metadata or state change by rebuilding the media notification, so the
 * notification follows the session and is never driven straight from the player. The static
 * playlists must be filled through setMusic before a client subscribes, or the subscription gets a
 * null result.
 */
package li.yapp.sdk.features.music

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.R
import li.yapp.sdk.support.YLExoPlayer
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.view.activity.YLMainActivity
import java.util.concurrent.TimeUnit

/**
 * Holds the queue (mediaItems), the position in it (currentIndex) and the session; the inner
 * callback reads and changes all three.
 */
class YLMusicService : MediaBrowserServiceCompat() {
    /**
     * Created in onCreate and released in onDestroy; every use goes through safe calls, so calls
     * made outside that window do nothing.
     */
    var mediaSession: MediaSessionCompat? = null

    /**
     * Turns session commands into player actions; each handler that changes playback ends by
     * writing a new PlaybackStateCompat, which in turn makes the controller callback redraw the
     * notification.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        /**
         * Null until a track is prepared and again after onStop; onPlay checks for null to decide
         * whether it must build a player first.
         */
        var exoPlayer: SimpleExoPlayer? = null
        /**
         * Repeating 100 ms tickers that drive rewind and fast-forward; every play, pause, stop or
         * new player disposes them so that no seek loop outlives the mode that started it.
         */
        private var rewindDisposable: Disposable? = null
        private var fastForwardDisposable: Disposable? = null

        /**
         * Builds a new player for mediaItems[currentIndex], replacing any old one; onLoaded runs
         * only once loading ends with a usable duration. Throws if currentIndex is outside
         * mediaItems.
         */
        private fun initExoPlayer(onLoaded: () -> Unit) {
            // Ticking seek loops would otherwise keep seeking the new player.
            this.rewindDisposable?.let {
                if (!it.isDisposed) {
                    this.rewindDisposable?.dispose()
                }
            }

            this.fastForwardDisposable?.let {
                if (!it.isDisposed) {
                    this.fastForwardDisposable?.dispose()
                }
            }

            // The old player is stopped and released before its reference is overwritten.
            this.exoPlayer?.stop()
            this.exoPlayer?.release()
            // The media URI and mime type come from the current queue entry.
            this.exoPlayer = YLExoPlayer.createPlayer(
                applicationContext,
                mediaItems[currentIndex].mediaMetadata.description?.mediaUri?.toString(),
                mediaItems[currentIndex].mimeType,
                false,
                object: Player.EventListener{
                    // When loading ends, the real duration is copied into the queue entry's
                    // metadata so that clients can show track length.
                    override fun onLoadingChanged(isLoading: Boolean) {
                        if (!isLoading) {
                            val duration = exoPlayer?.duration
                            if (duration != null && duration >= 0) {
                                // The metadata is rebuilt with METADATA_KEY_DURATION added and the
                                // entry swapped out; the mime type is kept.
                                mediaItems[currentIndex] =
                                    MediaMetaData(
                                        mediaMetadata = MediaMetadataCompat.Builder(mediaItems[currentIndex].mediaMetadata).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, exoPlayer?.duration ?: 0L).build(),
                                        mimeType = mediaItems[currentIndex].mimeType)

                                mediaSession?.setMetadata(mediaItems[currentIndex].mediaMetadata)
                            } else {
                                // A negative or missing duration counts as a failure: the error
                                // handler stops playback and onLoaded never runs.
                                onPlayerError(ExoPlaybackException.createForUnexpected(kotlin.RuntimeException("not get exoplayer duration")))
                                return
                            }

                            onLoaded()
                        }
                    }

                    // Any player error ends in a full stop, which releases the player.
                    override fun onPlayerError(error: ExoPlaybackException) {
                        onStop()
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            // At the end of a track the last entry pauses and any other moves on;
                            // with 3 items, ending index 2 pauses, ending index 0 skips to 1.
                            Player.STATE_ENDED -> if (currentIndex == mediaItems.size - 1) onPause() else onSkipToNext()
                        }
                    }
                },
                YLExoPlayer.Companion.VideoType.Music,
                System.getProperty("http.agent")
            )

            // Metadata is published at once, before the duration is known; onLoadingChanged
            // publishes it again with the duration.
            mediaSession?.setMetadata(mediaItems[currentIndex].mediaMetadata)
        }

        /**
         * Republishes whatever state the session already holds, with the player's current position
         * and speed, so only position and speed change.
         */
        private fun updatePlaybackState() {
            // When the session has no state yet, paused is used.
            var state = mediaSession?.controller?.playbackState?.state ?: PlaybackStateCompat.STATE_PAUSED
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .setState(state, this.exoPlayer?.contentPosition ?: 0, this.exoPlayer?.playbackParameters?.speed ?: 0F)
                    .build()
            )
        }

        /**
         * Handles the two custom actions; any other action string falls through and does nothing.
         */
        override fun onCustomAction(action: String?, extras: Bundle?) {
            super.onCustomAction(action, extras)

            when (action) {
                CUSTOM_ACTION_STOP_FADE_OUT -> {
                    val state = mediaSession?.controller?.playbackState?.state
                    // Fading makes no sense when already paused or stopped; a null state still
                    // fades.
                    if (state != null && state == STATE_PAUSED
                        || state != null && state == STATE_STOPPED) return

                    // Lowers the volume from its current level (1 when there is no player) to 0
                    // over 1000 ms, then stops.
                    ValueAnimator.ofFloat(exoPlayer?.audioComponent?.volume ?: 1F, 0F).apply {
                        duration = 1000
                        addUpdateListener {
                            exoPlayer?.audioComponent?.volume = (it.animatedValue as Float)
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {}

                            // End and cancel both stop, so playback is stopped even when the
                            // animation is interrupted.
                            override fun onAnimationEnd(animation: Animator?) {
                                onStop()
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                                onStop()
                            }

                            override fun onAnimationRepeat(animation: Animator?) {}
                        })
                    }.start()

                }
                // Shuts the service down, fading out first when it is playing.
                CUSTOM_ACTION_KILL_SERVICE -> {
                    // When not playing, the service detaches the controller callback and leaves
                    // the foreground before it calls stopSelf.
                    if (mediaSession?.controller?.playbackState?.state != STATE_PLAYING) {
                        mediaSession?.controller?.unregisterCallback(mediaControllerCallback)
                        stopForeground(true)
                        stopSelf()
                    }

                    // The same 1000 ms fade as the stop action, then stop and shut down.
                    ValueAnimator.ofFloat(exoPlayer?.audioComponent?.volume ?: 1F, 0F).apply {
                        duration = 1000
                        addUpdateListener {
                            exoPlayer?.audioComponent?.volume = (it.animatedValue as Float)
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {}

                            override fun onAnimationEnd(animation: Animator?) {
                                onStop()
                                mediaSession?.controller?.unregisterCallback(mediaControllerCallback)
                                stopForeground(true)
                                stopSelf()
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                                onStop()
                                mediaSession?.controller?.unregisterCallback(mediaControllerCallback)
                                stopForeground(true)
                                stopSelf()
                            }

                            override fun onAnimationRepeat(animation: Animator?) {}
                        })
                    }.start()
                }
            }
        }

        /**
         * Marks the session as fast-forwarding, then starts a loop that jumps 5 s ahead every 100
         * ms until another command disposes it.
         */
        override fun onFastForward() {
            super.onFastForward()
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .setState(PlaybackStateCompat.STATE_FAST_FORWARDING, this.exoPlayer?.contentPosition ?: 0, this.exoPlayer?.playbackParameters?.speed ?: 0F)
                    .build()
            )
            // Disposing first keeps only one fast-forward loop alive when the command repeats.
            this.fastForwardDisposable?.dispose()
            // timer emits once after 100 ms and completes, and repeat resubscribes, so it ticks
            // about every 100 ms; each tick, seen on the main thread, seeks from 10,000 ms to
            // 15,000 ms, clamped by onSeekTo.
            this.fastForwardDisposable =
                Observable
                    .timer(100, TimeUnit.MILLISECONDS)
                    .repeat()
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onSeekTo((exoPlayer?.contentPosition ?: 0L) + 5000L) }
        }

        /**
         * Stops any seek loop, then pauses the player and publishes a paused state at the current
         * position with speed 0.
         */
        override fun onPause() {
            super.onPause()
            this.rewindDisposable?.let {
                if (!it.isDisposed) {
                    this.rewindDisposable?.dispose()
                }
            }

            this.fastForwardDisposable?.let {
                if (!it.isDisposed) {
                    this.fastForwardDisposable?.dispose()
                }
            }

            // An already paused session keeps its state, though the seek loops above have still
            // been ended.
            if (mediaSession?.controller?.playbackState?.state == STATE_PAUSED) return

            this.exoPlayer?.playWhenReady = false
            // The session goes inactive while paused; createNotification still draws as long as
            // metadata is set.
            mediaSession?.isActive = false
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .setState(PlaybackStateCompat.STATE_PAUSED, this.exoPlayer?.contentPosition ?: 0, 0F)
                    .build()
            )
        }

        /**
         * Resumes or starts playback of the current entry and starts a 500 ms position-refresh
         * loop.
         */
        override fun onPlay() {
            super.onPlay()
            this.rewindDisposable?.let {
                if (!it.isDisposed) {
                    this.rewindDisposable?.dispose()
                }
            }

            this.fastForwardDisposable?.let {
                if (!it.isDisposed) {
                    this.fastForwardDisposable?.dispose()
                }
            }

            // Returning when already playing avoids starting a second refresh loop.
            if (mediaSession?.controller?.playbackState?.state == STATE_PLAYING) return

            // A player is built only when none exists and the queue is not empty; its load
            // callback does nothing.
            if (this.exoPlayer == null && mediaItems.isNotEmpty()) initExoPlayer {}
            mediaSession?.isActive = true
            this.exoPlayer?.playWhenReady = true

            // The Handler uses the calling thread's looper; the runnable republishes position
            // every 500 ms and stops rescheduling once the player is not ready or not meant to
            // play.
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (exoPlayer?.playbackState == Player.STATE_READY && exoPlayer?.playWhenReady == true) {
                        updatePlaybackState()
                        handler.postDelayed(this, 500)
                    }

                }
            }, 500)

            // The speed falls back to 1 when there is no player.
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .setState(PlaybackStateCompat.STATE_PLAYING, this.exoPlayer?.contentPosition ?: 0, this.exoPlayer?.playbackParameters?.speed ?: 1F)
                    .build()
            )
        }

        /**
         * Finds the entry with this media ID, makes it current and plays it from the start on a
         * new player.
         */
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)

            // With 3 items and no match, the loop reaches index 2 and returns before anything
            // changes; a match on the last item breaks first. An empty queue skips the loop.
            for ((index, item) in mediaItems.withIndex()) {
                if (item.mediaMetadata.description?.mediaId == mediaId) {
                    currentIndex = index
                    break
                }

                if (index == mediaItems.size - 1) return
            }

            // The notification is built only after the player has loaded the track and found its
            // duration.
            initExoPlayer { createNotification() }

            this.exoPlayer?.playWhenReady = true
            mediaSession?.isActive = true

            // The same 500 ms refresh loop as onPlay.
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (exoPlayer?.playbackState == Player.STATE_READY && exoPlayer?.playWhenReady == true) {
                        updatePlaybackState()
                        handler.postDelayed(this, 500)
                    }

                }
            }, 500)
        }

        /**
         * Rebuilds the player for currentIndex without setting playWhenReady.
         */
        override fun onPrepare() {
            super.onPrepare()
            initExoPlayer {}
        }

        /**
         * Publishes a rewinding state and starts a loop that jumps 5 s back every 100 ms.
         */
        override fun onRewind() {
            super.onRewind()
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .setState(PlaybackStateCompat.STATE_REWINDING, this.exoPlayer?.contentPosition ?: 0, 1F)
                    .build()
            )
            this.rewindDisposable?.dispose()
            // Each tick subtracts 5000 ms, so 3,000 ms would give -2,000, which onSeekTo clamps to
            // 0.
            this.rewindDisposable =
                Observable
                    .timer(100, TimeUnit.MILLISECONDS)
                    .repeat()
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onSeekTo((exoPlayer?.contentPosition ?: 0L) - 5000L) }
        }

        /**
         * Clamps the target, seeks the player and republishes the state.
         */
        override fun onSeekTo(pos: Long) {
            super.onSeekTo(pos)

            // Without a player the duration is 0, so every target clamps to 0.
            val duration = this.exoPlayer?.duration ?: 0L

            // 0 から duration - 100ms の範囲に収める
            val seekPosition = when {
                pos < 0 -> 0L
                // With a duration of 180,000 ms a target of 200,000 becomes 179,900; with a
                // duration of 50 ms, 50 - 100 is negative, so the target becomes 0.
                pos > duration - 100L -> if (duration - 100L >= 0) duration - 100L else 0L
                else -> pos
            }

            this.exoPlayer?.seekTo(seekPosition)
            updatePlaybackState()
        }

        /**
         * Does nothing on the last entry; otherwise moves forward one and keeps the play or pause
         * mode it had.
         */
        override fun onSkipToNext() {
            super.onSkipToNext()
            if (currentIndex == mediaItems.size - 1) return

            val state = mediaSession?.controller?.playbackState?.state
            // The state is read before the index changes, since the playing branch builds a new
            // player for the new index.
            val posibleUpdatePlaybackState = state != null && state == PlaybackStateCompat.STATE_PLAYING

            currentIndex++
            if (posibleUpdatePlaybackState) {
                // While playing, the next entry plays through the media ID path.
                onPlayFromMediaId(mediaItems[currentIndex].mediaMetadata.description?.mediaId, null)
            } else {
                // When not playing, the player is only prepared and the old state is republished
                // with the new position.
                onPrepare()
                updatePlaybackState()
            }
        }

        /**
         * Does nothing on entry 0; otherwise moves back one, following the same rules as
         * onSkipToNext.
         */
        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            if (currentIndex == 0) return

            val state = mediaSession?.controller?.playbackState?.state
            val posibleUpdatePlaybackState = state != null && state == PlaybackStateCompat.STATE_PLAYING

            currentIndex--
            if (posibleUpdatePlaybackState) {
                onPlayFromMediaId(mediaItems[currentIndex].mediaMetadata.description?.mediaId, null)
            } else {
                onPrepare()
                updatePlaybackState()
            }
        }

        /**
         * Ends seek loops, releases the player and publishes a stopped state at position 0 with
         * speed 0.
         */
        override fun onStop() {
            super.onStop()
            this.rewindDisposable?.dispose()
            this.fastForwardDisposable?.dispose()

            this.exoPlayer?.stop()
            this.exoPlayer?.release()
            // Clearing the reference makes the next onPlay build a new player.
            this.exoPlayer = null

            mediaSession?.isActive = false
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .setState(PlaybackStateCompat.STATE_STOPPED, 0, 0f)
                    .build()
            )
        }
    }

    /**
     * Index into mediaItems of the entry being played; set from subscription options, media ID
     * lookup and skipping, and reset by nothing else.
     */
    private var currentIndex = 0

    /**
     * The active queue, replaced on each accepted subscription; entries are swapped in place when
     * their duration becomes known.
     */
    private val mediaItems = mutableListOf<MediaMetaData>()
    /**
     * Redraws the notification on every metadata or playback state change of the session.
     */
    val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)
            createNotification()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            createNotification()
        }
    }

    /**
     * Pairs a track's metadata with the mime type passed to the player.
     */
    data class MediaMetaData(var mediaMetadata: MediaMetadataCompat, val mimeType: String)

    companion object {
        /**
         * Shared by all service instances: under the single root key, each playlist media ID maps
         * to its tracks.
         */
        private val playlists: MutableMap<String, MutableMap<String, List<MediaMetaData>>> =
            mutableMapOf(
                Pair("MEDIA_ROOT_ID",
                    mutableMapOf()
                )
            )

        /**
         * Replaces any earlier list stored under the same ID.
         */
        fun setMusic(mediaId: String, mediaItems: List<MediaMetaData>) {
            playlists["MEDIA_ROOT_ID"]?.put(mediaId, mediaItems)
        }

        const val CUSTOM_ACTION_STOP_FADE_OUT = "CUSTOM_ACTION_STOP_FADE_OUT"
        const val CUSTOM_ACTION_KILL_SERVICE = "CUSTOM_ACTION_KILL_SERVICE"
        /**
         * Bundle key for the starting queue index in subscription options; 0 when absent.
         */
        const val SUBSCRIPTION_OPTION_MUSIC_INDEX = "SUBSCRIPTION_OPTION_MUSIC_INDEX"
        val TAG = YLMusicService::class.simpleName ?: ""
    }

    // 再生状態に合わせてメディア通知を表示する
    private fun createNotification() {
        // Reads what to show from the session's controller, so it reflects the last published
        // metadata and state.
        val controller = mediaSession?.controller
        val metadata = controller?.metadata
        val description = metadata?.description
        // Draws nothing only when the session is inactive and has no metadata.
        if (mediaSession?.isActive != true && metadata == null) return

        applicationContext?.let { context ->
            if (mediaSession?.controller?.playbackState?.state == STATE_STOPPED) {
                stopForeground(true)
                return
            }

            // Tapping the notification opens the main activity, reusing it if it is already on
            // top.
            val intent = Intent(context, YLMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            // Actions are added in the order previous, play/pause, next, which are indices 0, 1
            // and 2 in the compact view.
            val builder = NotificationCompat.Builder(context, getString(R.string.notification_channel_silent_id))
                .setContentIntent(contentIntent)
                .setContentTitle(description?.title)
                .setContentText(description?.subtitle)
                .setSubText(description?.description)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.notification_small)
                .setStyle(
                    MediaStyle()
                        .setMediaSession(mediaSession?.sessionToken)
                        .setShowActionsInCompactView(0, 1, 2)
                )
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ico_prev, "prev",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                    )
                )
                .addAction(
                    if (controller?.playbackState?.state == STATE_PLAYING)
                        NotificationCompat.Action(
                            R.drawable.ico_stop, "pause",
                            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE)
                        )
                    else
                        NotificationCompat.Action(
                            R.drawable.ico_play, "play",
                            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY)
                        )
                )
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ico_next, "next",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                    )
                )

            // Without artwork the notification goes up at once; when not playing the service
            // leaves the foreground but keeps the notification.
            if (description?.iconUri == null) {
                startForeground(1, builder.build())
                if (controller?.playbackState?.state != STATE_PLAYING) {
                    stopForeground(false)
                }
            } else {
                // The controller is there whenever metadata with an icon is.
                YLGlideSupport.with(context).load(description.iconUri?.toString() ?: "", CreateNotificationTarget(builder, this, controller!!))
            }
        }
    }

    /**
     * Sets up the session with the full action set, attaches the callback and hands the token to
     * the browser service.
     */
    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(baseContext, TAG).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)

            // No state is set here, so the builder's default state is published until the first
            // command.
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                or PlaybackStateCompat.ACTION_STOP
                                or PlaybackStateCompat.ACTION_PAUSE
                                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                or PlaybackStateCompat.ACTION_SEEK_TO
                                or PlaybackStateCompat.ACTION_FAST_FORWARD
                                or PlaybackStateCompat.ACTION_REWIND
                    )
                    .build()
            )

            // The token must be set for browser clients to connect; the controller callback is
            // registered for notification updates.
            setCallback(MediaSessionCallback())
            setSessionToken(sessionToken)
            this.controller?.registerCallback(this@YLMusicService.mediaControllerCallback)
        }
    }

    // The player is left to the stop or fade-out that the client sends before it unbinds.
    override fun onDestroy() {
        mediaSession?.controller?.unregisterCallback(mediaControllerCallback)
        mediaSession?.release()
        super.onDestroy()
    }

    /**
     * Every client gets the same root.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        return BrowserRoot("MEDIA_ROOT_ID", null)
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>,
        options: Bundle
    ) {
        // Unknown IDs get a null result; accepted ones are loaded by super, then the starting
        // index is read from options.
        if (parentMediaId != "MEDIA_ROOT_ID" && playlists["MEDIA_ROOT_ID"]?.containsKey(parentMediaId) != true) {
            return result.sendResult(null)
        }
        super.onLoadChildren(parentMediaId, result, options)

        // The index is not range-checked; a value past the queue end makes later player creation
        // throw.
        currentIndex = options.getInt(SUBSCRIPTION_OPTION_MUSIC_INDEX, 0)
    }

    /**
     * Sends media button intents from notification actions into the session; the service is not
     * restarted when killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return Service.START_NOT_STICKY
    }

    // プレイリストをキューに設定し、再生中でなければ準備して一時停止する
    override fun onLoadChildren(parentMediaId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        // Rejects IDs that are neither the root nor a stored playlist.
        if (parentMediaId != "MEDIA_ROOT_ID" && playlists["MEDIA_ROOT_ID"]?.containsKey(parentMediaId) != true) {
            return result.sendResult(null)
        }

        // The root ID has no list in the map, so subscribing to it empties the queue.
        this.mediaItems.clear()
        this.mediaItems.addAll(playlists["MEDIA_ROOT_ID"]?.get(parentMediaId) ?: emptyList())

        result.sendResult(this.mediaItems.map { MediaBrowserCompat.MediaItem(it.mediaMetadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE) })

        // Queue item IDs equal the item's position in the list.
        mediaSession?.setQueue(this.mediaItems.mapIndexed { index, it -> MediaSessionCompat.QueueItem(it.mediaMetadata.description, index.toLong()) })

        val state = mediaSession?.controller?.playbackState?.state
        // Prepare then pause leaves a new queue loaded and paused; while playing, both are skipped
        // so the current track keeps going.
        if (this.mediaItems.isNotEmpty() && (state == null || state != PlaybackStateCompat.STATE_PLAYING)) {
            mediaSession?.controller?.transportControls?.prepare()
            mediaSession?.controller?.transportControls?.pause()
        }
    }
}
