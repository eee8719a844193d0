/*
 * Adds the float's hash to hash, then multiplies; overflow wraps silently.
 */
package hashing;

public final class FloatHashCombiner {
    public static int combineHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }
}
