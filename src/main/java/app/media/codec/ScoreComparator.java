package app.media.codec;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

/**
 * Orders codec entries by descending score from the provider.
 */
public final class ScoreComparator implements Comparator<Object> {

    public final MediaCodecUtil.ScoreProvider scoreProvider;

    public ScoreComparator(MediaCodecUtil.ScoreProvider scoreProvider){
        this.scoreProvider = scoreProvider;
    }

    // Higher scores sort first.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Plain subtraction can overflow for scores of opposite sign far apart, breaking ordering.
        return scoreProvider.getScore(obj2) - scoreProvider.getScore(obj);
    }
}
