/*
 * Delivers a Player.EventListener callback that carries an int argument. Timeline and
 * play-when-ready changes read their value from the stored Player when invoked, and media item
 * transitions pass the stored MediaItem.
 */
package app.dispatch;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerIndexedEvent implements ListenerSet.Event {
    public final int index;
    public final int mode;
    public final Object payload;

    /**
     * Modes 0 and 1 need this constructor, because their branches cast the payload to Player.
     */
    public PlayerIndexedEvent(Player player, int index, int mode) {
        this.mode = mode;
        this.payload = player;
        this.index = index;
    }

    public PlayerIndexedEvent(MediaItem mediaItem, int index) {
        this.mode = 2;
        this.payload = mediaItem;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            default: {
                ((Player.EventListener) listener).onMediaItemTransition((MediaItem) this.payload, this.index);
                return;
            }
            // getPlayWhenReady is read at invoke time, not at construction, so each listener sees
            // the player's value at that moment.
            case 1: {
                ((Player.EventListener) listener).onPlayWhenReadyChanged(((Player) this.payload).getPlayWhenReady(), this.index);
                return;
            }
            case 0:
        }
        ((Player.EventListener) listener).onTimelineChanged(((Player) this.payload).getCurrentTimeline(), this.index);
    }
}
