/*
 * Wraps one char in a new StringBuilder so more text can follow.
 */
package hashing3;

public final class CharAppender
{
    public static StringBuilder appendChar(final char c)
    {
        return new StringBuilder().append(c);
    }
}
