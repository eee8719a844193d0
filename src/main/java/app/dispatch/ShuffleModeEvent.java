/*
 * Carries the new shuffle flag and passes it unchanged to onShuffleModeEnabledChanged of each
 * Player.EventListener the listener set hands to invoke.
 */
package app.dispatch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ShuffleModeEvent implements ListenerSet.Event {
    public final boolean shuffleModeEnabled;

    public ShuffleModeEvent(boolean shuffleModeEnabled) {
        this.shuffleModeEnabled = shuffleModeEnabled;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.EventListener) listener).onShuffleModeEnabledChanged(this.shuffleModeEnabled);
    }
}
