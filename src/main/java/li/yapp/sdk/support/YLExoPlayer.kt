/*
 * Creates ExoPlayer instances whose media is read through a per-type disk cache, and attaches them
 * either to a PlayerView or to a SurfaceTexture. CacheDataSourceFactory puts a CacheDataSource in
 * front of the default network data source. Its SimpleCache instances are shared through
 * YLSimpleCache.cacheMap, one per cache directory. createPlayer turns the MIME type into a
 * progressive or HLS source, builds the player, sets the source (looped if requested), applies the
 * autoplay and volume rules of VideoType, and calls prepare. The two loadVideo functions reuse
 * createPlayer and hand the prepared player to the view or surface.
 */
package li.yapp.sdk.support

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.MimeTypes
import java.io.File
import java.io.IOException
import li.yapp.sdk.util.YLAPIUtil

class YLExoPlayer {

    /**
     * Each createDataSource call returns a new CacheDataSource, but the upstream factory is built
     * once here. Every instance made for the same videoType ends up on the same SimpleCache. A
     * non-null userAgent replaces the one from YLAPIUtil.
     */
    open class CacheDataSourceFactory(
        val context: Context,
        private val videoType: VideoType,
        userAgent: String? = null
    ) : DataSource.Factory {

        private val defaultDatasourceFactory: DefaultDataSourceFactory

        /**
         * The DefaultDataSourceFactory and its HTTP factory share one bandwidth meter. The default
         * user agent is fetched even when a userAgent argument was passed.
         */
        init {
            // defaultUserAgentの取得
            val defaultUserAgent = YLAPIUtil.getUserAgent(context)

            // defaultBandwidthMeterの初期化
            val defaultBandwidthMeter = DefaultBandwidthMeter()

            // defaultDatasourcefactoryの初期化
            defaultDatasourceFactory = DefaultDataSourceFactory(
                context,
                defaultBandwidthMeter,
                DefaultHttpDataSourceFactory(
                    userAgent ?: defaultUserAgent,
                    defaultBandwidthMeter
                )
            )
        }

        override fun createDataSource(): DataSource {
            // 1GB程度のキャッシュを用意
            val cacheEvictor = LeastRecentlyUsedCacheEvictor(1024L * 1024 * 1024)

            val cacheDir = File(File(context.cacheDir, "video"), videoType.cacheDirectoryName)
            // SimpleCache allows only one instance per folder, so caches are reused by canonical
            // path, which treats different spellings of one directory as one key. The lock is
            // needed because factories may create data sources on several loader threads.
            val simpleCache = synchronized(YLSimpleCache.cacheMap) { YLSimpleCache.cacheMap.getOrPut(cacheDir.canonicalPath) { SimpleCache(cacheDir, cacheEvictor) } }
            //defaultDatasourcefactoryからcache経由でdatasourceを取得

            return CacheDataSource(
                simpleCache,
                defaultDatasourceFactory.createDataSource(), FileDataSource(),
                CacheDataSink(simpleCache, 100L * 1024 * 1024),
                CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null
            )
        }
    }

    /**
     * All access to cacheMap must synchronize on the map itself, as createDataSource does, because
     * mutableMapOf is not thread-safe.
     */
    object YLSimpleCache {
        val cacheMap: MutableMap<String, SimpleCache> = mutableMapOf()
    }

    /**
     * Only HLS sources in createPlayer get this policy; progressive sources keep the library
     * default.
     */
    object CustomLoadErrorHandlingPolicy : LoadErrorHandlingPolicy {
        override fun getRetryDelayMsFor(
            dataType: Int,
            loadDurationMs: Long,
            exception: IOException,
            errorCount: Int
        ): Long {
            // A zero delay retries a failed load at once, with no back-off between attempts.
            return 0
        }

        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            // At least 100 retries are made for a loadable before its error becomes fatal.
            return 100
        }

        override fun getBlacklistDurationMsFor(
            dataType: Int,
            loadDurationMs: Long,
            exception: IOException,
            errorCount: Int
        ) =
            // disable bad server list
            0L
    }

    companion object {

        private val TAG: String = YLExoPlayer::class.java.simpleName

        /**
         * Each type gets its own folder under cacheDir/video, and so its own 1 GiB limit. A volume
         * of 0f mutes the player, as for EmbedVideo, AuthVideo and PointVideo.
         */
        enum class VideoType(
            val cacheDirectoryName: String,
            val volume: Float
        ) {
            EmbedVideo("video_cache", 0f),
            ARVideo("ar_video_cache", 1f),
            Music("music_cache", 1f),
            AuthVideo("login_video_cache", 0f),
            PointVideo("point_card_video_cache", 0f)
        }

        /**
         * Returns null when url or type is null or empty. Otherwise it returns a player with the
         * source set and prepared.
         */
        fun createPlayer(
            context: Context,
            url: String?,
            type: String?,
            isLoop: Boolean,
            listener: Player.EventListener? = null,
            videoType: VideoType = VideoType.EmbedVideo,
            userAgent: String? = null
        ): SimpleExoPlayer? {

            // 見てる限りurlもtypeも空ならnull返して良いっぽい
            if (url.isNullOrEmpty() || type.isNullOrEmpty()) return null

            val mediaSource = CacheDataSourceFactory(context, videoType, userAgent).let {
                val uri = Uri.parse(url)
                when {
                    type == MimeTypes.VIDEO_MP4 ||
                        (type.startsWith("audio") && type != "audio/x-mpegurl") ->
                        ProgressiveMediaSource.Factory(it)
                            .createMediaSource(MediaItem.Builder().setUri(uri).build())
                    else -> HlsMediaSource.Factory(it).apply {
                        setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy)
                    }.createMediaSource(MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build())
                }
            }

            // The factory given to setMediaSourceFactory builds sources only from MediaItems. The
            // ready-made source passed to setMediaSource below already carries the caching
            // factory.
            val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context)).apply {
                setTrackSelector(DefaultTrackSelector())
                setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSourceFactory(context), DefaultExtractorsFactory()))
                setLoadControl(DefaultLoadControl())
                setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(context))
                setAnalyticsCollector(AnalyticsCollector(Clock.DEFAULT))
                setUseLazyPreparation(true)
                setClock(Clock.DEFAULT)
                // The player must be used from the thread that owns this looper. A caller thread
                // without a looper falls back to the main thread.
                setLooper(Looper.myLooper() ?: Looper.getMainLooper())
            }.build().apply {
                if (isLoop) {
                    // LoopingMediaSource repeats the source without end, so a looped player never
                    // reaches STATE_ENDED.
                    setMediaSource(LoopingMediaSource(mediaSource))
                } else {
                    setMediaSource(mediaSource)
                }
                // Music is prepared but waits for the caller to start it; every other type plays
                // as soon as it is ready.
                playWhenReady = videoType != VideoType.Music
                volume = videoType.volume
                // eventListenerの追加
                listener?.let { addListener(it) }
                // The caller gets a player that is already loading, with its listener attached
                // before loading starts, so no early state change is missed.
                prepare()
            }

            return exoPlayer
        }

        fun loadVideo(playerView: PlayerView, url: String?, type: String?, isLoop: Boolean, onStarted: () -> Unit, onEnded: () -> Unit) {
            // The view stays hidden until the listener sees READY. The previous player is released
            // first so its decoders and loaders are freed before a new one is built.
            playerView.visibility = View.GONE

            playerView.player?.release()
            playerView.player = null

            playerView.context ?: return

            val exoPlayer: SimpleExoPlayer = createPlayer(
                playerView.context,
                url,
                type,
                isLoop,
                object : Player.EventListener {
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        onLoadingChanged(isLoading)
                    }

                    // Nothing happens while playWhenReady is false. onStarted runs each time the
                    // state becomes READY, including after a rebuffer, so it can fire more than
                    // once. onEnded cannot fire when isLoop is true.
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when {
                            !playWhenReady -> {
                            }
                            playbackState == Player.STATE_READY -> {
                                // Fixed width keeps the view's width and derives its height from
                                // the video's aspect ratio.
                                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                                playerView.visibility = View.VISIBLE

                                onStarted()
                            }
                            playbackState == Player.STATE_ENDED -> {

                                onEnded()
                            }
                        }
                    }
                    // The remaining callbacks are deliberately empty; only the state change and
                    // loading callbacks above carry behaviour.
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    }
                    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                    }

                    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    }

                    override fun onSeekProcessed() {
                    }

                    override fun onEvents(player: Player, events: Player.Events) {
                    }
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                    }
                    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    }
                    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
                    }
                    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                    }
                    override fun onPlaybackStateChanged(state: Int) {
                    }
                    override fun onRepeatModeChanged(repeatMode: Int) {
                    }
                    override fun onStaticMetadataChanged(metadataList: MutableList<Metadata>) {
                    }
                    override fun onLoadingChanged(isLoading: Boolean) {
                    }
                    override fun onPlayerError(error: ExoPlaybackException) {
                    }
                    override fun onPositionDiscontinuity(reason: Int) {
                    }
                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    }
                }
            ) ?: return

            playerView.useController = false
            // The controller is hidden first, and the player is attached last, once it is fully
            // configured.
            playerView.player = exoPlayer
        }

        /**
         * The surface variant always loops and defaults to ARVideo, which plays at full volume. It
         * returns null when there is no texture or createPlayer rejects the URL or type. The
         * caller owns the returned player and must release it.
         */
        fun loadVideo(
            context: Context,
            surfaceTexture: SurfaceTexture?,
            url: String?,
            type: String?,
            videoType: VideoType = VideoType.ARVideo
        ): SimpleExoPlayer? {
            surfaceTexture ?: return null

            val exoPlayer = createPlayer(context, url, type, true, videoType = videoType)
            exoPlayer?.setVideoSurface(Surface(surfaceTexture))
            return exoPlayer
        }
    }
}
