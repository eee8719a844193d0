/*
 * RxJava consumer for a successful PR detail fetch. It casts the item to YLPrDetailData, which
 * fails for any other type. It may show a network warning, sends screen tracking, and publishes
 * new cells only when the data reports an update.
 */
package app.news.consumers

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.news.domain.entity.YLPrDetailData
import li.yapp.sdk.features.news.presentation.viewmodel.YLPrDetailViewModel
import li.yapp.sdk.model.gson.YLLink

/**
 * ### Description
 * 			PR詳細データ取得成功時の処理。
 */
class PrDetailReloadConsumer(
        val showNetworkWarning: Boolean,
        val viewModel: YLPrDetailViewModel,
        val cells: List<YLLink>?,
        val link: YLLink) : Consumer<Any> {
    override fun accept(t: Any) {
        val prData = t as YLPrDetailData
        // The warning is shown only when the showNetworkWarning flag is false.
        if (!showNetworkWarning) {
            viewModel.callback?.showNetworkWarning()
        }
        // トラッキング
        if (!cells.isNullOrEmpty()) {
            // A single cell sends tracking without a content name. Two or more cells also pass the
            // link's title. Null or empty cells skip tracking entirely.
            when {
                cells.size == 1 ->
                    viewModel.callback!!.sendScreenTrackingForPrMaster(
                            prData.title,
                            prData.id
                    )
                else ->
                    viewModel.callback!!.sendScreenTrackingForPrMasterWithContentName(
                            prData.title,
                            prData.id,
                            link._title
                    )
            }
        }
        // 更新があればセルを反映
        if (prData.hasUpdate) {
            // Without an update, the cells already held by the view model are kept.
            viewModel.cells.value = prData.cells
        }
    }
}
