/*
 * Joins two strings; capacity only presizes the builder, and a negative capacity throws.
 */
package strings;

public final class StringConcatenator {
    public static String concatWithCapacity(int capacity, String s1, String s2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }
}
