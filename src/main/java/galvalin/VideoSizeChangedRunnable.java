/*
 * Holds a video size reported by a decoder and, when run, passes it to the dispatcher as one
 * VideoSize. The constructor stores the width, height, rotation and pixel ratio, and run builds
 * the value from them, so running twice sends two equal but separate objects.
 */
package galvalin;

import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoSizeChangedRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final int unappliedRotationDegrees;
    public final int width;

    @Override // java.lang.Runnable
    public final void run() {
        // The VideoSize is built on whichever thread runs this, not at construction, and the final
        // fields make every run report the same size.
        this.dispatcher.videoSizeChanged(new VideoSize(this.width, this.height, this.unappliedRotationDegrees, this.pixelWidthHeightRatio));
    }

    public VideoSizeChangedRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.dispatcher = eventDispatcher;
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
