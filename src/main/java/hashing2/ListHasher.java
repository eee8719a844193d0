package hashing2;

import java.util.List;

/**
 * Combines a list's hash code with an offset and a multiplier.
 */
public final class ListHasher {
    /**
     * Integer overflow wraps silently, so the result can be negative. Order matters: the offset is
     * added before multiplying.
     */
    public static int combineHash(List<?> list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }
}
