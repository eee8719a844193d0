/*
 * Holds a styled run of text and builds it from either an entry's title or its summary. Each
 * builder reads its own font size, style, color and gravity fields from the category appearance.
 * Sizes are converted from sp to pixels with the given metrics, so they follow the font scale.
 */
package li.yapp.sdk.features.telretor.data

import android.graphics.Color
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

data class Text(
    val string: String = "",
    val size: Float,
    val style: Int = Typeface.NORMAL,
    val color: Int = Color.BLACK,
    val gravity: Int = GravityCompat.START or Gravity.CENTER_VERTICAL
) {
    /**
     * Computed once at construction, so an empty string always hides the text.
     */
    val visibility: Int = if (string.isEmpty()) View.GONE else View.VISIBLE

    companion object {
        fun createAsTitle(metrics: DisplayMetrics, entry: YLBioJSON.Entry): Text {
            val string: String = entry.title ?: ""
            // With the 15 sp default and a scaled density of 2, this gives 30 px.
            val size: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                entry.categoryAppearance?.text_font_size ?: 15.0f,
                metrics
            )
            val style: Int = entry.categoryAppearance?.text_font_style ?: Typeface.NORMAL
            val color: Int = entry.categoryAppearance?.text_color ?: Color.BLACK
            val gravity: Int = entry.categoryAppearance?.text_gravity
                ?: (GravityCompat.START or Gravity.CENTER_VERTICAL)
            return Text(string, size, style, color, gravity)
        }

        fun createAsBody(metrics: DisplayMetrics, entry: YLBioJSON.Entry): Text {
            // Body text reads the summary and the detailtext fields, and defaults to 13 sp instead
            // of 15.
            val string: String = entry.summary ?: ""
            val size: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                entry.categoryAppearance?.detailtext_font_size ?: 13.0f,
                metrics
            )
            val style: Int = entry.categoryAppearance?.detailtext_font_style ?: Typeface.NORMAL
            val color: Int = entry.categoryAppearance?.detailtext_color ?: Color.BLACK
            val gravity: Int = entry.categoryAppearance?.detailtext_gravity
                ?: (GravityCompat.START or Gravity.CENTER_VERTICAL)
            return Text(string, size, style, color, gravity)
        }
    }
}
