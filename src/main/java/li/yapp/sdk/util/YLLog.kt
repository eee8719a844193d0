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
