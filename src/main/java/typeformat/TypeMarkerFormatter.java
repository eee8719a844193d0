/*
 * Joins the message, the type's string form and the context into a new StringBuilder, and returns
 * the builder itself, not a String.
 */
package typeformat;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class TypeMarkerFormatter {

    public static StringBuilder concatWithMarker(String message, SimpleTypeMarker type, String context) {
        return new StringBuilder().append(message).append(type).append(context);
    }
}
