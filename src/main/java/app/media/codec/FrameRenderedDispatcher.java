package app.media.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

/**
 * Bridges a platform frame-rendered callback to a renderer listener, remembering which adapter
 * type it was built for so the callback passes that adapter back.
 */
public final class FrameRenderedDispatcher implements MediaCodec.OnFrameRenderedListener{

    public final MediaCodecAdapter adapter;
    public final MediaCodecAdapter.OnFrameRenderedListener listener;
    /**
     * 0 when built with the asynchronous adapter (a package-private library class, so taken as its
     * MediaCodecAdapter interface), 1 with the synchronous one; set only by the constructors.
     */
    public final int kind;

    public FrameRenderedDispatcher(
            MediaCodecAdapter adapter, MediaCodecAdapter.OnFrameRenderedListener listener) {
        kind = 0;
        this.adapter = adapter;
        this.listener = listener;
    }

    public FrameRenderedDispatcher(
            SynchronousMediaCodecAdapter adapter, MediaCodecAdapter.OnFrameRenderedListener listener) {
        kind = 1;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // The listener is told which adapter rendered the frame.
        switch(kind){
            case 0:
                this.listener.onFrameRendered(this.adapter, presentationTimeUs, nanoTime);
                return;
            // Any kind other than 0 is treated as the synchronous adapter.
            default:
                this.listener.onFrameRendered((SynchronousMediaCodecAdapter) this.adapter, presentationTimeUs, nanoTime);
                return;
        }
    }
}
