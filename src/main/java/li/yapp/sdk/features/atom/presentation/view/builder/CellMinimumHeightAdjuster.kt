/*
 * On the first layout change it receives, gives the view a minimum height equal to the layout's
 * height less the cell's combined top and bottom insets.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.res.Resources
import android.view.View

internal class CellMinimumHeightAdjuster(
    private val cell: SectionRecyclerViewBuilder.Cell,
    private val resources: Resources,
    private val view: View,
    private val layout: SectionRecyclerViewBuilder.DisableRequestLayoutFrameLayout
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters itself first, so the adjustment runs only for the first layout pass after it
        // is added.
        v.removeOnLayoutChangeListener(this)
        // Insets add the cell margin, padding, border width and item margin, and only their top
        // and bottom are used.
        val padding = (cell.margin + cell.padding + cell.borderWidth + cell.item.margin)
        val topPx = padding.top.toPixel(resources)
        val bottomPx = padding.bottom.toPixel(resources)
        // Example: layout height 300 px, topPx 20 and bottomPx 30 give a 350 px test, and the
        // minimum height becomes 250 px.
        if (view.height < topPx + layout.height + bottomPx) {
            view.minimumHeight = layout.height - topPx - bottomPx
        }
    }
}
