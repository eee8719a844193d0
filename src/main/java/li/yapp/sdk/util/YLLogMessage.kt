/*
 * Top-level log functions under the tag "YL". TAG is private to this file, so it does not clash
 * with the TAG in YLLog.kt in the same package.
 */
package li.yapp.sdk.util

import android.util.Log

private const val TAG = "YL"

/** Writes the message to the debug log. */
fun logd(message: String) {
    Log.d(TAG, message)
}

/** Writes the message to the info log. */
fun logi(message: String) {
    Log.i(TAG, message)
}

/** Writes the message to the verbose log. */
fun logv(message: String) {
    Log.v(TAG, message)
}
