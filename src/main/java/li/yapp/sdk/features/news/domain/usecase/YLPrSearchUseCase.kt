/*
 * Provides search results and history as cells, and saves history entries. Both reload methods
 * pass repository output through PrSearchResultMapper, built from the callback and this use case.
 * The colour and height fields below are read once, when this class is constructed.
 */
package li.yapp.sdk.features.news.domain.usecase

import io.reactivex.Single
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.news.data.YLPrSearchHistoryRepository
import li.yapp.sdk.features.news.data.YLPrSearchRepository
import li.yapp.sdk.features.news.domain.entity.YLPrSearchCell
import li.yapp.sdk.features.news.domain.entity.YLPrSearchData
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLColorUtil
import li.yapp.sdk.util.YLGsonUtil
import news.search.PrSearchResultMapper

class YLPrSearchUseCase(
    application: YLApplication,
    private val prSearchRepository: YLPrSearchRepository,
    private val prSearchHistoryRepository: YLPrSearchHistoryRepository
) {
    @JvmField val cellBackgroundColor = application.getColor("tableviewcell-background-color")
    @JvmField val cellBorderColor = application.getColor("tableviewcell-border-color")
    @JvmField val cellTextColor = application.getColor("tableviewcell-text-color")
    /**
     * Reads the same key as cellTextColor, so the two colours differ only in alpha.
     */
    @JvmField val cellDimTextColor = YLColorUtil.changeAlpha(application.getColor("tableviewcell-text-color"), 0.2f)
    /**
     * Dimensions come back as float pixels and toInt truncates them, so 48.75 becomes 48.
     */
    @JvmField val resultCellHeight = application.resources.getDimension(R.dimen.pr_search_result_cell_height).toInt()
    @JvmField val historyCellHeight = application.resources.getDimension(R.dimen.pr_search_history_cell_height).toInt()

    fun reloadData(url: String, callback: YLPrSearchCell.Callback): Single<YLPrSearchData> {
        // Results and history share PrSearchResultMapper, which tells them apart by the input.
        return prSearchRepository.reloadData(url).map { PrSearchResultMapper(callback, this).apply(it) as YLPrSearchData }
    }

    fun reloadHistory(url: String, callback: YLPrSearchCell.Callback): Single<List<YLPrSearchCell>> {
        // Here the mapper's output is cast to a plain cell list rather than YLPrSearchData.
        return prSearchHistoryRepository.find(url).map { PrSearchResultMapper(callback, this).apply(it) as List<YLPrSearchCell> }
    }

    fun saveHistory(url: String, title: String, imageURL : String, link: YLLink? = null) {
        // A null link is stored as null; a present link is stored as Gson JSON.
        prSearchHistoryRepository.save(url, title, imageURL, link?.let { YLGsonUtil.gson().toJson(it) })
    }

    companion object
}
