/*
 * Returns (value + addend) * multiplier in wrapping int arithmetic, e.g. (5, 31, 17) gives 612.
 */
package hashing3;

public final class HashCombiner
{
    public static int combineHashes(final int value, final int addend, final int multiplier)
    {
        return (Integer.hashCode(value)+addend)*multiplier;
    }
}
