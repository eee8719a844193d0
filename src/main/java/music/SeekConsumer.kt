/*
 * Seeks the player forward (type 0) or backward (any other type) by 1000 ms from its current
 * position.
 */
package music

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.music.YLMusicService

/**
 * 1秒早送り/巻き戻し
 */
class SeekConsumer constructor(val callback : YLMusicService.MediaSessionCallback, val type: Int) : Consumer<Any> {

    override fun accept(o: Any?) {

        when(type) {
            0 -> {
                // With no player the base is 0, so type 0 seeks to 1000 and other types to -1000.
                val timeMs = callback.exoPlayer?.currentPosition ?: 0L
                callback.onSeekTo(timeMs + 1000)
            }
            else -> {
                val timeMs = callback.exoPlayer?.currentPosition ?: 0L
                callback.onSeekTo(timeMs - 1000)
            }
        }


    }
}
