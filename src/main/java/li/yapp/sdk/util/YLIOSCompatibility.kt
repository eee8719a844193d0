/*
 * Converts iOS points to pixels: on a display 1080 pixels wide, 1080 / 320 gives 3.375 pixels per
 * point.
 */
package li.yapp.sdk.util

import android.content.Context

/**
 * Sizes from the content server are given in iOS points for a screen 320 points wide; these turn
 * them into pixels of this display.
 */
object YLIOSCompatibility {

    private const val IOS_SCREEN_WIDTH_POINTS = 320f

    /** Pixels per iOS point on this display, so that a width of 320 points fills the display. */
    @JvmStatic
    fun widthRatio(context: Context): Float =
        YLWindowUtil.getApplicationDisplayWidth(context) / IOS_SCREEN_WIDTH_POINTS
}
