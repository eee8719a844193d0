/*
 * Logging shorthands called on a tag string. The message lambda runs on every call, whatever the
 * log level.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.util.Log

/** Writes the message built by [message] to the verbose log, with this text as the tag. */
internal fun String.v(message: () -> String) {
    Log.v(this, message())
}

/** Writes the message built by [message] to the debug log, with this text as the tag. */
internal fun String.d(message: () -> String) {
    Log.d(this, message())
}
