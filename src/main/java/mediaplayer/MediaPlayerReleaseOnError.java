package mediaplayer;

import android.media.MediaPlayer;

/**
 * Shared stateless instance that frees the player after any error.
 */
public final class MediaPlayerReleaseOnError implements MediaPlayer.OnErrorListener {
    public static final MediaPlayerReleaseOnError instance = new MediaPlayerReleaseOnError();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
            // stop() is not valid in the Error state; reset() below still applies.
        }
        mediaPlayer.reset();
        mediaPlayer.release();
        // Returning true marks the error handled, so no completion callback follows.
        return true;
    }
}
