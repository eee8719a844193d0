/*
 * Swaps a frame layout's background for one the adapter builds from a cell and bitmap, run as a
 * no-argument function.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.graphics.Bitmap
import li.yapp.sdk.core.presentation.extension.padding

internal class CellBackgroundUpdate(
    private val frameLayout: SectionRecyclerViewBuilder.DisableRequestLayoutFrameLayout,
    private val adapter: SectionRecyclerViewBuilder.Adapter,
    private val cell: SectionRecyclerViewBuilder.Cell,
    private val bitmap: Bitmap
) :
    () -> Unit {
    override fun invoke() {
        // Saved first because setting a background can replace padding with the drawable's own.
        val padding = frameLayout.padding
        frameLayout.background = adapter.createCellBackground(cell, bitmap)
        frameLayout.padding = padding
    }
}
