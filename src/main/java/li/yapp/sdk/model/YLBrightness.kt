/*
 * Sets or clears a brightness override on one activity's window.
 */
package li.yapp.sdk.model

import android.app.Activity
import android.view.WindowManager

/** Screen brightness of an activity's window, e.g. turned up while a code is shown. */
object YLBrightness {
    /** Back to the system brightness. */
    val BRIGHTNESS_RESET: Int = -1

    /** Full brightness. */
    val BRIGHTNESS_HIGH: Int = 1

    fun switchBrightness(activity: Activity?, brightness: Int) {
        val window = activity?.window ?: return
        val params = window.attributes
        // Negative values clear the override; any other value is used as a float, so
        // BRIGHTNESS_HIGH becomes 1.0f. A null activity changes nothing.
        params.screenBrightness =
            if (brightness < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else brightness.toFloat()
        // The edited params take effect only once they are assigned back to the window.
        window.attributes = params
    }
}
