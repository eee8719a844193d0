/*
 * Collects a cell's background, padding, margin, corner radius and elevation from an entry's
 * category appearance, with zero defaults when it is absent.
 */
package li.yapp.sdk.features.telretor.data

import android.graphics.Rect
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

data class CellAppearance(
    val backgroundColor: Int = 0,
    val padding: Rect = Rect(),
    val margin: Rect = Rect(),
    val cornerRadius: Float = 0f,
    val elevation: Int = 0
) {
    companion object {
        fun create(entry: YLBioJSON.Entry): CellAppearance {
            // Padding and margin each need at least four values in left, top, right, bottom order;
            // otherwise they stay zero.
            val padding = entry.categoryAppearance?.padding?.takeIf(IntArray::isNotEmpty)?.takeIf { it.size >= 4 }?.let { arr ->
                Rect(arr[0], arr[1], arr[2], arr[3])
            } ?: Rect()
            val margin = entry.categoryAppearance?.margin?.takeIf(IntArray::isNotEmpty)?.takeIf { it.size >= 4 }?.let { arr ->
                Rect(arr[0], arr[1], arr[2], arr[3])
            } ?: Rect()

            return CellAppearance(
                backgroundColor = entry.categoryAppearance?.background_color ?: 0,
                padding = padding,
                margin = margin,
                cornerRadius = entry.categoryAppearance?.let { 0.5f * (it.cell_corner_radius / 100f) } ?: 0f,
                elevation = entry.categoryAppearance?.cell_elevation ?: 0
            )
        }
    }
}
