/*
 * Publishes a playing state on the service's media session when playback starts from a media id,
 * advertising the full set of transport actions.
 */
package li.yapp.sdk.features.music

import android.support.v4.media.session.PlaybackStateCompat

/**
 * @param service    [YLMusicService] インスタンス.
 */
class OnPlayFromMediaIdAction(private val service: YLMusicService) : () -> Unit {

    override fun invoke() {
        // Position 0 and speed 1F report playback as starting from the beginning at normal rate.
        val state = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1F)
            .setActions(PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)

        // When the service has no media session, nothing is published.
        service.mediaSession?.setPlaybackState(state.build())
    }
}
