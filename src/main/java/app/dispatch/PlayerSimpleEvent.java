/*
 * Provides two shared events that carry no arguments. Mode 0, used by SEEK_PROCESSED, calls
 * onSeekProcessed, and any other mode, as in TIMEOUT_ERROR, reports a player error.
 */
package app.dispatch;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerSimpleEvent implements ListenerSet.Event {
    public static final PlayerSimpleEvent SEEK_PROCESSED = new PlayerSimpleEvent(0);
    public static final PlayerSimpleEvent TIMEOUT_ERROR;
    public final int mode;

    static {
        TIMEOUT_ERROR = new PlayerSimpleEvent(1);
    }

    public PlayerSimpleEvent(int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                ((Player.EventListener) listener).onSeekProcessed();
                return;
            default:
                ((Player.EventListener) listener).onPlayerError(ExoPlaybackException.createForRenderer(new ExoTimeoutException(1)));
                return;
        }
    }
}
