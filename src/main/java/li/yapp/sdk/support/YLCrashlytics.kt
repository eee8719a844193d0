/*
 * Keeps the most recent server response in memory and writes it to the error log with each
 * reported exception. Trace messages go to the info log under the same tag.
 */
package li.yapp.sdk.support

import android.content.Context
import android.util.Log

/**
 * Crash reports: trace messages, caught exceptions and the last server response read before them.
 * The app bundles no crash-reporting service, so the reports go to the log.
 */
object YLCrashlytics {

    private const val TAG = "YLCrashlytics"

    /** The URL and body of the last response read, written out with the next exception. */
    private var latestConnection: String = ""

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun sendException(context: Context?, throwable: Throwable) {
        // The stored connection is not cleared here, so it repeats with every later exception
        // until setLatestConnection replaces it.
        Log.e(TAG, "latest connection: $latestConnection", throwable)
    }

    @JvmStatic
    fun setLatestConnection(url: String, response: String) {
        // Only one connection is kept; each call overwrites the previous text.
        latestConnection = "$url $response"
    }
}
