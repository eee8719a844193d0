/*
 * Turns a PlaybackInfo snapshot and a mode into one Player.EventListener callback, reading off the
 * snapshot the field that the mode selects. The constructor only stores both values, and invoke
 * does all the reading.
 */
package app.dispatch;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackInfoEvent implements ListenerSet.Event {
    public final int mode;
    public final PlaybackInfo playbackInfo;

    public PlaybackInfoEvent(PlaybackInfo playbackInfo, int mode) {
        this.mode = mode;
        // The switch has only a default branch, so every mode stores the snapshot the same way.
        switch (mode) {
            default: {
                this.playbackInfo = playbackInfo;
                return;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Modes 1 to 8 have their own branches, mode 0 falls through to the suppression-reason
        // call, and any other value, negative or above 8, reports the playback state from d.
        switch (this.mode) {
            default: {
                ((Player.EventListener) listener).onPlaybackStateChanged(this.playbackInfo.d);
                return;
            }
            case 8: {
                ((Player.EventListener) listener).onPlayerStateChanged(this.playbackInfo.k, this.playbackInfo.d);
                return;
            }
            case 7: {
                ((Player.EventListener) listener).onIsLoadingChanged(this.playbackInfo.f);
                return;
            }
            case 6: {
                ((Player.EventListener) listener).onStaticMetadataChanged(this.playbackInfo.i);
                return;
            }
            case 5: {
                ((Player.EventListener) listener).onPlayerError(this.playbackInfo.e);
                return;
            }
            case 4: {
                ((Player.EventListener) listener).onExperimentalSleepingForOffloadChanged(this.playbackInfo.o);
                return;
            }
            case 3: {
                ((Player.EventListener) listener).onExperimentalOffloadSchedulingEnabledChanged(this.playbackInfo.n);
                return;
            }
            case 2: {
                ((Player.EventListener) listener).onPlaybackParametersChanged(this.playbackInfo.m);
                return;
            }
            // Mode 1 derives the playing flag from the whole snapshot through ExoPlayerImpl.P
            // rather than reading a single field.
            case 1: {
                ((Player.EventListener) listener).onIsPlayingChanged(ExoPlayerImpl.P(this.playbackInfo));
                return;
            }
            case 0:
        }
        ((Player.EventListener) listener).onPlaybackSuppressionReasonChanged(this.playbackInfo.l);
    }
}
