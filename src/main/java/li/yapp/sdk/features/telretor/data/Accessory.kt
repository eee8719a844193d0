/*
 * Models an image-and-caption accessory for an entry. create takes the image link's title as the
 * caption and its href as the image URL, and converts sizes to pixels with the given metrics. The
 * caption's Text visibility then decides whether the accessory has a background and whether it
 * shows at all.
 */
package li.yapp.sdk.features.telretor.data

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

data class Accessory(
    val imageUrl: String = "",
    val imageHeight: Int = FrameLayout.LayoutParams.WRAP_CONTENT,
    val imageRatio: Float = 1.0f,
    val imageFilterColor: Int = 0,
    val text: Text = Text(size = 13.0f, color = 0)
) {
    /**
     * True only when there is a caption, so an image-only accessory gets no background.
     */
    val hasBackground: Boolean
      get() = text.string.isNotEmpty()
    val visibility: Int
      get() = if (text.visibility == View.GONE && imageUrl.isEmpty()) {
          View.GONE
      } else {
          View.VISIBLE
      }

    companion object {
        fun create(metrics: DisplayMetrics, entry: YLBioJSON.Entry): Accessory {
            val link = entry.findImageLink() ?: YLLink()
            val text = link._title ?: ""
            val imageUrl = link._href ?: ""
            // With a caption, the height is the font size plus 10 dp, e.g. 13 + 10 = 23 dp, which
            // is 46 px at density 2; without a caption the image wraps its content.
            val imageHeight = if (text.isEmpty()) {
                FrameLayout.LayoutParams.WRAP_CONTENT
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (entry.categoryAppearance?.accessorytext_font_size ?: 13.0f).plus(10.0f),
                    metrics
                ).toInt()
            }
            // Scales with screen density, e.g. density 3 gives a ratio of 1.5.
            val imageRatio = metrics.density / 2f
            val text2 = Text(
                string = text,
                size = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    entry.categoryAppearance?.accessorytext_font_size ?: 13.0f,
                    metrics
                ),
                style = 0,
                color = entry.categoryAppearance?.accessorytext_color ?: Color.BLACK,
                gravity = entry.categoryAppearance?.accessorytext_align
                  ?: (GravityCompat.START or Gravity.CENTER_VERTICAL)
            )
            return Accessory(
                imageUrl = imageUrl,
                imageHeight = imageHeight,
                imageRatio = imageRatio,
                imageFilterColor = entry.categoryAppearance?.accessorytext_color ?: Color.BLACK,
                text = text2
            )
        }
    }
}
