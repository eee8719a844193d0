/*
 * Maps the reader's current page position to a display value chosen by mode: mode 0 builds a
 * "current/total" page label and any other mode builds a pager position. The apply argument is not
 * read; the position always comes from pagePositionState.
 */
package book

import androidx.arch.core.util.Function
import li.yapp.sdk.features.ebook.presentation.viewmodel.PagePosition
import li.yapp.sdk.features.ebook.presentation.viewmodel.PagerPosition
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel

class BookPageMapper(
    val viewModel: YLBookReaderViewModel,
    val mode: Int
) : Function<PagePosition, Any?> {

    override fun apply(it: PagePosition): Any? {
        return when (mode) {
            0 -> {
                // Position is zero-based, so position 4 with 10 pages gives "5/10"; with no
                // position yet the label falls back to "1/total".
                String.format("%d/%d", (viewModel.pagePositionState.value?.position?.plus(1)) ?: 1, viewModel.pageCount)
            }
            else -> {
                // With zero pages, or with no position yet, the pager falls back to
                // PagerPosition(0).
                if (viewModel.pageCount > 0) {
                    viewModel.pagePositionState.value?.let { viewModel.toPagerPosition(it) } ?: PagerPosition(0)
                } else {
                    PagerPosition(0)
                }
            }
        }
    }
}
