/*
 * String extensions and a Java-callable object that write to the Android log. The file-private tag
 * "YL" is shared by every extension except yLog, which takes its tag from the caller.
 */
package li.yapp.sdk.util

import android.util.Log

private const val TAG = "YL"

/** Writes this text to the debug log. */
fun String.logd() {
    Log.d(TAG, this)
}

/** Writes this text to the info log. */
fun String.logi() {
    Log.i(TAG, this)
}

/** Writes this text to the debug log. */
fun String.logde() {
    Log.d(TAG, this)
}

/** Writes this text to the debug log under the given tag. */
fun String.yLog(tag: String) {
    Log.d(tag, this)
}

/** Debug log under a caller's tag. */
object YLLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
