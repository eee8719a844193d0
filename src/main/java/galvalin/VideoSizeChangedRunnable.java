package galvalin;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Carries one video size change to the listener on whatever thread runs it; the values are fixed
 * at construction.
 */
public final class VideoSizeChangedRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final int unappliedRotationDegrees;
    public final int width;

    @Override // java.lang.Runnable
    public final void run() {
        VideoRendererEventListener listener = this.dispatcher.b;
        // Reads a Util field so that the class is initialized before the callback
        int ignored = Util.a_4;
        // Argument order is width, height, rotation, then pixel ratio, matching the constructor's
        // order only for width and height first.
        listener.a(this.width, this.height, this.unappliedRotationDegrees, this.pixelWidthHeightRatio);
    }

    public VideoSizeChangedRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.dispatcher = eventDispatcher;
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
