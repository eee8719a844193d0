/*
 * Builds a cell's background drawable from a loaded bitmap on Dispatchers.Default, then sets it
 * and the padding on the view through the layout's runWithoutLayoutRequest. The loading state must
 * already be Loaded, because CellBackgroundLoader casts it.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.presentation.util.DataLoadingState

internal class CellBackgroundApplier(
    private val layout: SectionRecyclerViewBuilder.DisableRequestLayoutFrameLayout,
    private val adapter: SectionRecyclerViewBuilder.Adapter,
    private val cell: SectionRecyclerViewBuilder.Cell,
    private val state: DataLoadingState<Bitmap>,
    private val view: View,
    private val dp: RectDp
) {
    /**
     * Suspends while the drawable is built off the main thread and resumes in the caller's context
     * to touch the view. If the caller is cancelled meanwhile, withContext throws and the view is
     * left unchanged.
     */
    suspend fun applyBackground() {
        val drawable = withContext(Dispatchers.Default) {
            CellBackgroundLoader(
                adapter = adapter,
                cell = cell,
                state = state,
                view = view
            ).load()
        }
        // The view change is handed over as an ApplyCellBackground function for
        // runWithoutLayoutRequest to run.
        layout.runWithoutLayoutRequest(
            ApplyCellBackground(
                view = view,
                drawable = drawable,
                dp = dp
            )
        )
    }
}
