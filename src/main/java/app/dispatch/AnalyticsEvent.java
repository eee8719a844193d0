package app.dispatch;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

/**
 * Each constructor fixes the mode, so the extra's type always matches its branch. Only mode 0
 * reads the extras: modes 1 to 5 call listener methods without arguments.
 */
public final class AnalyticsEvent implements ListenerSet.Event {
    public final Object extra;
    public final int mode;
    public final Object payload;

    /**
     * Mode 0 is the only one that casts the listener to Player.EventListener rather than
     * AnalyticsListener.
     */
    public AnalyticsEvent(PlaybackInfo playbackInfo, TrackSelectionArray trackSelectionArray) {
        this.mode = 0;
        this.payload = playbackInfo;
        this.extra = trackSelectionArray;
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        this.mode = 1;
        this.payload = eventTime;
        this.extra = metadata;
    }

    /**
     * The list is stored raw, with no element type checked.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, List list) {
        this.mode = 2;
        this.payload = eventTime;
        this.extra = list;
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
        this.mode = 3;
        this.payload = eventTime;
        this.extra = playbackParameters;
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, ExoPlaybackException exoPlaybackException) {
        this.mode = 4;
        this.payload = eventTime;
        this.extra = exoPlaybackException;
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, Surface surface) {
        this.mode = 5;
        this.payload = eventTime;
        this.extra = surface;
    }

    @Override
    public final void invoke(Object listener) {
        // Mode 5 and any unknown mode fall to the default branch.
        switch (this.mode) {
            default: {
                ((AnalyticsListener) listener).b();
                return;
            }
            case 4: {
                ((AnalyticsListener) listener).G();
                return;
            }
            case 3: {
                ((AnalyticsListener) listener).F();
                return;
            }
            case 2: {
                ((AnalyticsListener) listener).h();
                return;
            }
            case 1: {
                ((AnalyticsListener) listener).Y();
                return;
            }
            case 0:
        }
        ((Player.EventListener) listener).onTracksChanged(((PlaybackInfo) this.payload).g, (TrackSelectionArray) this.extra);
    }
}
