package galvalin;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Hands decoder counters to the dispatcher's listener: variant 0 reports the video renderer
 * disabled, any other variant reports it enabled.
 */
public final class DecoderCountersRunnable implements Runnable {
    public final int variant;
    public final DecoderCounters decoderCounters;
    public final VideoRendererEventListener.EventDispatcher dispatcher;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // Brings the counters up to date and reports the video renderer disabled
                this.dispatcher.disabled(this.decoderCounters);
                return;
            default:
                this.dispatcher.enabled(this.decoderCounters);
                return;
        }
    }

    public DecoderCountersRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int variant) {
        this.variant = variant;
        this.dispatcher = eventDispatcher;
        this.decoderCounters = decoderCounters;
    }
}
