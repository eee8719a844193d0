/*
 * Builds fresh, empty event containers: mode 0 yields a Player.Events and any other mode an
 * AnalyticsListener.Events with an empty SparseArray. Each get call creates new objects, so no two
 * callers share a container.
 */
package app.dispatch;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.common.base.Supplier;

public final class EventsSupplier implements Supplier {
    public static final EventsSupplier ANALYTICS_EVENTS;
    public static final EventsSupplier PLAYER_EVENTS;
    public final int mode;

    static {
        PLAYER_EVENTS = new EventsSupplier(0);
        ANALYTICS_EVENTS = new EventsSupplier(1);
    }

    public EventsSupplier(int mode) {
        this.mode = mode;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return new Player.Events(new ExoFlags.Builder().build());
            default:
                return new AnalyticsListener.Events(new ExoFlags.Builder().build(), new SparseArray<>());
        }
    }
}
