package galvalin;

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
        // Variant 0 reports the frame processing offset (timestamp first); any other variant reports
        // dropped frames (count first).
        switch (this.variant) {
            case 0:
                this.dispatcher.reportVideoFrameProcessingOffset(this.timestamp, this.count);
                return;
            default:
                this.dispatcher.droppedFrames(this.count, this.timestamp);
                return;
        }
    }

    /**
     * Count before timestamp in the parameters selects variant 1, the dropped frames callback.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long timestamp) {
        this.variant = 1;
        this.dispatcher = eventDispatcher;
        this.count = count;
        this.timestamp = timestamp;
    }

    /**
     * Timestamp before count selects variant 0, the frame processing offset callback.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long timestamp, int count) {
        this.variant = 0;
        this.dispatcher = eventDispatcher;
        this.timestamp = timestamp;
        this.count = count;
    }
}
