/*
 * Writes the class's simple name twice around middle, then end: Integer, "->", ";" gives
 * "Integer->Integer;" after any earlier builder content.
 */
package reflect;

public final class SimpleNameAppender {
    public static String appendSimpleNames(Class type, StringBuilder stringBuilder, String middle, String end) {
        stringBuilder.append(type.getSimpleName());
        stringBuilder.append(middle);
        stringBuilder.append(type.getSimpleName());
        stringBuilder.append(end);
        return stringBuilder.toString();
    }
}
