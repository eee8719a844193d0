/*
 * Reads the display size from the window manager on every call, with no caching, and derives the
 * width, the height and the content area from it. The content area subtracts the status bar
 * height, which is read from the platform's dimen resource.
 */
package li.yapp.sdk.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * 画面サイズのUtilクラス
 */
object YLWindowUtil {

    /** The size of the whole display, in pixels. */
    @JvmStatic
    fun getWindowDisplay(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Point().also { windowManager.defaultDisplay.getSize(it) }
    }

    /** The display width, in pixels. */
    @JvmStatic
    fun getApplicationDisplayWidth(context: Context): Int = getWindowDisplay(context).x

    /** The display height, in pixels. */
    @JvmStatic
    fun getApplicationDisplayHeight(context: Context): Int = getWindowDisplay(context).y

    /** The size left to the app's content: the display less the status bar, in pixels. */
    @JvmStatic
    fun getContentSize(context: Context): Point {
        val display = getWindowDisplay(context)
        // The width is left whole. For example, a 1080x1920 display with a 63 px status bar gives
        // 1080x1857.
        return Point(display.x, display.y - getStatusBarHeight(context))
    }

    /** The height left to the app's content, in pixels. */
    @JvmStatic
    fun getContentsAreaHeight(context: Context): Int = getContentSize(context).y

    private fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, and then nothing is subtracted.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
