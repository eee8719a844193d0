/*
 * Shared listener that stops, resets and releases a player when playback completes, so that player
 * cannot be used again afterwards.
 */
package mediaplayer;

import android.media.MediaPlayer;

public final class MediaPlayerReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
    public static final MediaPlayerReleaseOnCompletion instance = new MediaPlayerReleaseOnCompletion();

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
