/*
 * Appends a suffix only to non-empty strings (else returns empty); ellipsize truncates beyond
 * maxLength.
 */
package li.yapp.sdk.extension

fun String.appendIfNotEmpty(string: String): String =  if(length > 0) StringBuilder().append(this).append(string).toString() else ""

fun String.ellipsize(maxLength: Int): String = if (length > maxLength) substring(0, maxLength) + "…" else this
