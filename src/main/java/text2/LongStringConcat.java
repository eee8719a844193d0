/*
 * Joins str, l in decimal, and str2, e.g. ("id=", 42L, ";") gives "id=42;".
 */
package text2;

public final class LongStringConcat
{
    public static String concatWithLong(String str, long l, String str2)
    {
        return str+l+str2;
    }
}
