package galvalin;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.Objects;

/**
 * Hands decoder counters to the dispatcher's listener: variant 0 calls A, any other variant calls
 * u.
 */
public final class DecoderCountersRunnable implements Runnable {
    public final int variant;
    public final DecoderCounters decoderCounters;
    public final VideoRendererEventListener.EventDispatcher dispatcher;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                {
                    VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                    DecoderCounters decoderCounters = this.decoderCounters;
                    // Throws NullPointerException here if the dispatcher is null, before the
                    // listener is read.
                    Objects.requireNonNull(eventDispatcher);
                    // Entering the counters' monitor makes their latest values visible
                    synchronized (decoderCounters) {
                    }
                    VideoRendererEventListener listener = eventDispatcher.b;
                    // Reads a Util field so that the class is initialized before the callback
                    int ignored = Util.a_4;
                    listener.A(decoderCounters);
                    return;
                }
            default:
                {
                    // This branch has no empty synchronized block, so it does not enter the
                    // counters' monitor before calling u.
                    VideoRendererEventListener listener = this.dispatcher.b;
                    int ignored = Util.a_4;
                    listener.u(this.decoderCounters);
                    return;
                }
        }
    }

    public DecoderCountersRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int variant) {
        this.variant = variant;
        this.dispatcher = eventDispatcher;
        this.decoderCounters = decoderCounters;
    }
}
