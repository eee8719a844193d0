/*
 * RxJava consumer for PR search that updates the view model's cells, state and result count.
 * Branch 0 handles search results and branch 2 handles loaded history. Branch 1 and any other
 * value set the Error state. Each successful branch publishes cells before its state, so observers
 * of the state see the new cells already in place.
 */
package app.news.consumers

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.news.domain.entity.YLPrSearchCell
import li.yapp.sdk.features.news.domain.entity.YLPrSearchData
import li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel

/**
 * ### Description
 * 			PR検索の結果・履歴取得とエラー時の処理。branch で処理を切り替える。
 */
class PrSearchConsumer(
        val viewModel: YLPrSearchViewModel,
        val branch: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(branch){
            1 -> {
                viewModel.state.value = YLPrSearchViewModel.State.Error
            }
            2 -> {
                // The cast is unchecked. Each history cell gets the view model as its callback
                // before the list is published.
                val cells = t as List<YLPrSearchCell>
                for (cell : YLPrSearchCell in cells) {
                    cell.callback = viewModel
                }
                viewModel.cells.value = cells
                viewModel.state.value = YLPrSearchViewModel.State.HistoryLoaded
            }
            0 -> {
                val prSearchData = t as YLPrSearchData
                viewModel.cells.value = prSearchData.cells
                // 検索履歴保存
                val query = viewModel.url
                // The list is read back from viewModel.cells, which was just set from the search
                // data.
                val searchResult = viewModel.cells.value
                val keyword = viewModel.searchText.value
                // History is saved only when the URL, the keyword and the result list are all
                // non-empty; the first result's imageUrl is stored with it.
                if (searchResult != null && searchResult.isNotEmpty() && query != null && query.isNotEmpty() && keyword != null && keyword.isNotEmpty() ) {
                    viewModel.useCase.saveHistory(query, keyword, searchResult[0].imageUrl)
                }
                // The count is stored as text, so three cells give "3".
                viewModel.resultCount.value = prSearchData.cells.size.toString()
                viewModel.state.value = YLPrSearchViewModel.State.ResultLoaded
                // The keyboard is hidden only after the results and the loaded state are set.
                viewModel.callback?.hideSoftwareKeyboard()
            }
            else -> {
                viewModel.state.value = YLPrSearchViewModel.State.Error
            }
        }
    }
}
