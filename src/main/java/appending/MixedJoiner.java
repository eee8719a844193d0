/*
 * Interleaves three strings with two ints in argument order: ("a",1,"b",2,"c") gives "a1b2c".
 */
package appending;

public final class MixedJoiner {
    public static String joinMixed(String s1, int result, String s2, int i, String s3) {
        return s1 + result + s2 + i + s3;
    }
}
