/*
 * Appends a string and then a char to the caller's builder and returns the builder's entire
 * content.
 */
package appending2;

public final class CharAppender {

    public static String appendAndGet(StringBuilder builder, String current, char extra) {
        builder.append(current);
        builder.append(extra);
        String string = builder.toString();
        return string;
    }
}
