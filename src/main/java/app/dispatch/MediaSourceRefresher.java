/*
 * Reacts to a media source's refreshed timeline by posting a message to the internal player's
 * handler; only the message number is sent, not the source or the timeline.
 */
package app.dispatch;

import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public final class MediaSourceRefresher implements MediaSource.MediaSourceCaller {
    public final MediaSourceList mediaSourceList;

    public MediaSourceRefresher(MediaSourceList mediaSourceList) {
        this.mediaSourceList = mediaSourceList;
    }

    /**
     * Reaches the handler through the list's d field cast to ExoPlayerImplInternal and its q field
     * cast to SystemHandlerWrapper, so both fields must hold those types or the casts throw.
     */
    @Override // com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller
    public final void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline) {
        // Posts message 22 to the internal player's handler.
        ((SystemHandlerWrapper) ((ExoPlayerImplInternal) this.mediaSourceList.d).q).d(22);
    }
}
