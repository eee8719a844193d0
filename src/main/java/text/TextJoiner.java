/*
 * Places an int between two strings: ("row ",3,":") gives "row 3:".
 */
package text;

public final class TextJoiner {
    public static String concatWithIndex(String s1, int result, String s2) {
        return s1 + result + s2;
    }
}
