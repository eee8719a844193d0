/*
 * Holds a cell border's per-side widths and color, built from an entry's category appearance.
 */
package li.yapp.sdk.features.telretor.data

import android.graphics.Color
import android.graphics.Rect
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

data class Border(
    val width: Rect = Rect(),
    val color: Int = Color.TRANSPARENT
) {
    companion object {
        fun create(entry: YLBioJSON.Entry): Border {
            // Needs at least four values, read as left, top, right, bottom; extra values are
            // ignored, and anything shorter gives zero widths.
            val width = entry.categoryAppearance?.border_width?.takeIf(IntArray::isNotEmpty)?.takeIf { it.size >= 4 }?.let { arr ->
                Rect(arr[0], arr[1], arr[2], arr[3])
            } ?: Rect()

            return Border(
                width = width,
                color = entry.categoryAppearance?.border_color ?: Color.TRANSPARENT
            )
        }
    }
}
