/*
 * Handles the outcome of a book series reload, with mode picking the success or the error path. In
 * mode 0 the item is series data: a single cell opens its detail screen directly, otherwise the
 * data is posted to the layout LiveData, and screen tracking is sent in both cases. Any other mode
 * treats the item as a Throwable and shows the reload error.
 */
package book

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesData
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel

class BookReloadConsumer(
    val viewModel: YLBookViewModel,
    val mode: Int
) : Consumer<Any> {

    @Suppress("ComplexMethod")
    override fun accept(it: Any) {
        when (mode) {
            0 -> {
                val bookData = it as YLBookSeriesData
                "[reloadData][success] bookData=$bookData"
                // 1件のみの場合は詳細画面へ直接遷移する
                when (bookData.cells.size) {
                    // The title prefers a non-empty navigationTitle, then the series title, then
                    // an empty string.
                    1 -> viewModel.callback?.moveBookDetail(
                        bookData.cells[0].link,
                        viewModel.navigationTitle.takeIf { it.isNotEmpty() } ?: bookData.title ?: "",
                        true
                    )
                    else -> viewModel.layoutData.postValue(bookData)
                }
                // A missing series title is tracked as an empty string.
                viewModel.callback?.sendScreenTracking(bookData.title ?: "", bookData.feedId)
            }
            else -> {
                val e = it as Throwable
                "[reloadData][error] e.message=${e.message}"
                viewModel.callback?.showReloadDataError()
            }
        }
    }
}
