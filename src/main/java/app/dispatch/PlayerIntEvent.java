/*
 * Sends one int to a Player.EventListener: under mode 0 as a position discontinuity reason, under
 * every other mode as the new repeat mode.
 */
package app.dispatch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerIntEvent implements ListenerSet.Event {
    public final int mode;
    public final int value;

    /**
     * The value comes first and the mode second, e.g. new PlayerIntEvent(2, 0) reports
     * discontinuity reason 2.
     */
    public PlayerIntEvent(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                ((Player.EventListener) listener).onPositionDiscontinuity(this.value);
                return;
            default:
                ((Player.EventListener) listener).onRepeatModeChanged(this.value);
                return;
        }
    }
}
