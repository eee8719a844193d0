/*
 * Adds the string's hash to hash, then multiplies; a null string throws.
 */
package listing;

public final class StringHashCombiner {
    public static int combineHash(String s1, int hash, int multiplier) {
        return (s1.hashCode() + hash) * multiplier;
    }
}
