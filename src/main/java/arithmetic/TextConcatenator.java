/*
 * Joins string, int, string, int in that order: ("x",4,"y",5) gives "x4y5".
 */
package arithmetic;

public final class TextConcatenator {
    public static String concatWithInts(String s1, int i, String s2, int result) {
        return s1 + i + s2 + result;
    }
}
