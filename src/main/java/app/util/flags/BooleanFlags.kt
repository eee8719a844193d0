/*
 * Reads a flag from a flag field, and throws NullPointerException naming the value when the result
 * is null.
 */
package app.util.flags

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object BooleanFlags {
    @JvmStatic
    fun Flags.BooleanFlagField.getBooleanFlag(n: Int, name: String): Boolean =
        this.get(n) ?: throw NullPointerException("$name must not be null")

}
