/*
 * Builds image file names from the current time in the default time zone; Locale.US keeps the
 * digits ASCII. Two calls within the same second give the same name.
 */
package li.yapp.sdk.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object YLFileUtil {
    /** A JPEG file name from the time now, e.g. "20261213_221530.jpg". */
    @JvmStatic
    fun getDefaultImageFileName(): String =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
}
