/*
 * Rounds the corners of a cell's outline only on the grid's outer edges. On inner edges the
 * rounded rect reaches one radius past the view's bounds, so its curve lies outside the view.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint

/**
 * セルデータの位置によって角丸適用領域を特定する [ViewOutlineProvider]
 */
internal class CellRoundedOutlineProvider(
    private val section: SectionRecyclerViewBlueprint.Section,
    private val resources: Resources,
    private val cell: SectionRecyclerViewBuilder.Cell
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        with(section) {
            // The radius is the section's cornerRadius minus borderWidth.max, converted to pixels.
            // For example, 12 dp minus 2 dp gives 10 dp.
            val cornerRadius = (cornerRadius - borderWidth.max).toPixel(resources)
            val minusMargin = -cornerRadius
            // Example with a 10 px radius and a 100 px wide view in the first row, middle column:
            // left is -10, top is 0 and right is 110.
            val rect = Rect(
                if (cell.isFirstColumn) 0 else minusMargin,
                if (cell.isFirstRow) 0 else minusMargin,
                view.width + if (cell.isLastColumn) 0 else cornerRadius,
                view.height + if (cell.isLastRow) 0 else cornerRadius
            )
            outline.setRoundRect(
                rect, cornerRadius.toFloat()
            )
        }
    }
}
