/*
 * Builds string, int, string, int in a builder presized to capacity: (8,"a",1,"b",2) gives "a1b2".
 */
package textbuild;

public final class MixedTextBuilder {
    public static String buildMixedText(int capacity, String s1, int result, String s2, int i) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(s1);
        sb.append(result);
        sb.append(s2);
        sb.append(i);
        return sb.toString();
    }
}
