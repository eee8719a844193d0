package app.media.codec;

import android.os.HandlerThread;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;
import com.google.common.base.Supplier;

/**
 * Builds a new, unstarted HandlerThread on each call; the caller starts and owns it.
 */
public final class HandlerThreadSupplier implements Supplier<HandlerThread> {

    public final int instanceNumber;
    public final int kind;

    public HandlerThreadSupplier(int id, int handler) {
        this.kind = handler;
        this.instanceNumber = id;
    }

    @Override
    public final HandlerThread get() {
        // Kind 0 names the callback thread, any other value the queueing thread; instanceNumber
        // keeps names distinct between adapters.
        switch (kind){
            case 0:
                return new HandlerThread(
                        AsynchronousMediaCodecAdapter.o(
                                instanceNumber, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(
                        AsynchronousMediaCodecAdapter.o(
                                instanceNumber, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }

}
