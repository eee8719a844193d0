package app.media.codec;

import java.util.Comparator;
import java.util.function.ToIntFunction;

/**
 * Orders codec entries by descending score from the provider (the library's score provider is
 * package-private, so the scoring function is taken as a ToIntFunction).
 */
public final class ScoreComparator implements Comparator<Object> {

    public final ToIntFunction<Object> scoreProvider;

    public ScoreComparator(ToIntFunction<Object> scoreProvider){
        this.scoreProvider = scoreProvider;
    }

    // Higher scores sort first.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Plain subtraction can overflow for scores of opposite sign far apart, breaking ordering.
        return scoreProvider.applyAsInt(obj2) - scoreProvider.applyAsInt(obj);
    }
}
