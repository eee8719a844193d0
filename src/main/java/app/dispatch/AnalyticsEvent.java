/*
 * Turns one player or analytics callback and its arguments into a ListenerSet event, so a listener
 * set can replay the call on each registered listener. Each constructor picks the mode from its
 * argument types. invoke switches on that mode, casts payload and extra back to those types and
 * calls the matching listener method.
 */
package app.dispatch;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

/**
 * Each constructor fixes the mode, so the extra's type always matches its branch. Mode 0 hands the
 * track groups and selections on; modes 1 to 5 hand the event time and the extra on.
 */
public final class AnalyticsEvent implements ListenerSet.Event {
    public final Object extra;
    public final int mode;
    public final Object payload;

    public AnalyticsEvent(TrackGroupArray trackGroups, TrackSelectionArray trackSelectionArray) {
        this.mode = 0;
        this.payload = trackGroups;
        this.extra = trackSelectionArray;
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        this.mode = 1;
        this.payload = eventTime;
        this.extra = metadata;
    }

    /**
     * The list is raw here but cast to List<Metadata> when invoked, so its elements are taken to
     * be Metadata unchecked; a wrong element type only fails when a listener reads one.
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

    /**
     * Each branch returns right after its call, so exactly one listener method runs per invoke.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void invoke(Object listener) {
        // Mode 5 is the only constructor mode that reaches default: the Surface goes on as the
        // rendered output and the event time's own realtimeMs as the render time.
        switch (this.mode) {
            default: {
                ((AnalyticsListener) listener).onRenderedFirstFrame((AnalyticsListener.EventTime) this.payload, this.extra, ((AnalyticsListener.EventTime) this.payload).realtimeMs);
                return;
            }
            case 4: {
                ((AnalyticsListener) listener).onPlayerError((AnalyticsListener.EventTime) this.payload, (ExoPlaybackException) this.extra);
                return;
            }
            case 3: {
                ((AnalyticsListener) listener).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.payload, (PlaybackParameters) this.extra);
                return;
            }
            case 2: {
                ((AnalyticsListener) listener).onStaticMetadataChanged((AnalyticsListener.EventTime) this.payload, (List<Metadata>) this.extra);
                return;
            }
            case 1: {
                ((AnalyticsListener) listener).onMetadata((AnalyticsListener.EventTime) this.payload, (Metadata) this.extra);
                return;
            }
            // Mode 0 leaves the switch and reaches the call below, which casts the listener to
            // Player.EventListener instead of AnalyticsListener, so a mode 0 event needs a
            // listener of that type.
            case 0:
        }
        ((Player.EventListener) listener).onTracksChanged((TrackGroupArray) this.payload, (TrackSelectionArray) this.extra);
    }
}
