/*
 * Holds appearance values as Gson reads them and converts them to Android values on every read.
 * Colours go through Color.parseColor, and margin and padding go through YLMargin.parse. A missing
 * key keeps the default set here, so the font size stays 14 and the column count stays 1 unless
 * the feed says otherwise.
 */
package li.yapp.sdk.model.gson

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * How a part of a feed is drawn (stamp card header, footer and grid): colours as "#RRGGBB"
 * strings, the text size in sp, the number of grid columns, and margin and padding as
 * "top right bottom left" strings.
 */
class YLAppearance {
    @SerializedName("background-color")
    var backgroundColor: String? = null

    @SerializedName("text-color")
    var textColor: String? = null

    @SerializedName("text-font-size")
    var textFontSize: Float = 14f

    @SerializedName("column-number")
    var columnNumber: Int = 1

    @SerializedName("margin")
    var marginValue: String? = null

    @SerializedName("padding")
    var paddingValue: String? = null

    /** Transparent when the colour is missing or unreadable. */
    val backgroundColorAsAndroidColor: Int
        get() = parseColor(backgroundColor, Color.TRANSPARENT)

    /** Black when the colour is missing or unreadable. */
    val textColorAsAndroidColor: Int
        get() = parseColor(textColor, Color.BLACK)

    val margin: YLMargin
        get() = YLMargin.parse(marginValue)

    val padding: YLMargin
        get() = YLMargin.parse(paddingValue)

    private fun parseColor(value: String?, defaultColor: Int): Int =
        try {
            // The empty check comes first because Color.parseColor reads the first character and
            // would throw an uncaught exception on "". A malformed value such as "#12" throws
            // IllegalArgumentException and falls back to the default.
            if (value.isNullOrEmpty()) defaultColor else Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
}
