/*
 * Supplies a fresh HandlerThread on each get call, named by a fixed prefix chosen by kind plus a
 * suffix derived from the track type. Both values are set once in the constructor, so every thread
 * from one supplier gets the same name.
 */
package app.media.codec;

import android.os.HandlerThread;

import com.google.android.exoplayer2.C;
import com.google.common.base.Supplier;

public final class HandlerThreadSupplier implements Supplier<HandlerThread> {

    public final int trackType;
    public final int kind;

    public HandlerThreadSupplier(int trackType, int handler) {
        this.kind = handler;
        this.trackType = trackType;
    }

    @Override
    public final HandlerThread get() {
        // Kind 0 names the callback thread, any other value the queueing thread; the name ends
        // with the track type the adapter serves.
        switch (kind){
            case 0:
                return new HandlerThread(threadLabel("ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(threadLabel("ExoPlayer:MediaCodecQueueingThread:"));
        }
    }

    private String threadLabel(String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == C.TRACK_TYPE_AUDIO) {
            label.append("Audio");
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            label.append("Video");
        } else {
            // Track types other than audio and video keep their number in the name, so a track
            // type of 5 yields the suffix Unknown(5).
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }

}
