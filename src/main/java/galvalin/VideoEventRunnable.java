package galvalin;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Posts one of two video renderer callbacks; the constructor overload picked sets variant and so
 * which listener method runs.
 */
public final class VideoEventRunnable implements Runnable {
    public final int variant;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long timestamp;

    @Override // java.lang.Runnable
    public final void run() {
        // Variant 0 calls E with timestamp first; any other variant calls n with count first.
        switch (this.variant) {
            case 0:
                {
                    VideoRendererEventListener listener = this.dispatcher.b;
                    // Reads a Util field so that the class is initialized before the callback
                    int ignored = Util.a_4;
                    listener.E(this.timestamp, this.count);
                    return;
                }
            default:
                {
                    VideoRendererEventListener listener = this.dispatcher.b;
                    int ignored = Util.a_4;
                    listener.n(this.count, this.timestamp);
                    return;
                }
        }
    }

    /**
     * Count before timestamp in the parameters selects variant 1, the n callback.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long timestamp) {
        this.variant = 1;
        this.dispatcher = eventDispatcher;
        this.count = count;
        this.timestamp = timestamp;
    }

    /**
     * Timestamp before count selects variant 0, the E callback.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long timestamp, int count) {
        this.variant = 0;
        this.dispatcher = eventDispatcher;
        this.timestamp = timestamp;
        this.count = count;
    }
}
