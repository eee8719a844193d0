/*
 * Turns a loaded bitmap into a cell background in two adapter steps: createSectionBitmap reworks
 * the bitmap for the cell and view, and its result goes to createCellBackground.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import li.yapp.sdk.core.presentation.util.DataLoadingState

internal class CellBackgroundLoader(
    private val adapter: SectionRecyclerViewBuilder.Adapter,
    private val cell: SectionRecyclerViewBuilder.Cell,
    private val state: DataLoadingState<Bitmap>,
    private val view: View
) {

    fun load(): Drawable {
        // The cast throws ClassCastException unless state is DataLoadingState.Loaded, so call load
        // only after loading has finished.
        val bitmap = adapter.createSectionBitmap(
            cell = cell,
            bitmap = (state as DataLoadingState.Loaded<Bitmap>).data,
            view = view
        )
        return adapter.createCellBackground(cell = cell, bitmap = bitmap)
    }
}
