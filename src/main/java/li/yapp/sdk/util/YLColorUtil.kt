/*
 * Rebuilds a colour with a new alpha. The scaled fraction is truncated, so 0.5f gives 127 rather
 * than 128.
 */
package li.yapp.sdk.util

import android.graphics.Color

object YLColorUtil {
    /** The colour with its alpha replaced by [alpha] (0.0 to 1.0), e.g. 0.4f gives alpha 102. */
    @JvmStatic
    fun changeAlpha(color: Int, alpha: Float): Int {
        return Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }
}
