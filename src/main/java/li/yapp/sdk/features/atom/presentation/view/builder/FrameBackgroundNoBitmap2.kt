/*
 * A function object that, when run, gives the layout the adapter's cell background created with a
 * null bitmap.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

internal class FrameBackgroundNoBitmap2 constructor(
    private val layout: SectionRecyclerViewBuilder.DisableRequestLayoutFrameLayout,
    private val adapter: SectionRecyclerViewBuilder.Adapter,
    private val cell: SectionRecyclerViewBuilder.Cell
) : () -> Unit {

    override fun invoke() {
        // Each call builds a fresh drawable and overwrites the current background.
        layout.background = adapter.createCellBackground(cell = cell, bitmap = null)
    }
}
