/*
 * Appends the list and the char, then returns the builder's whole text, earlier content included.
 */
package listing;

import java.util.List;

public final class ListAppender {
    public static String appendList(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }
}
