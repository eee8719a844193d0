/*
 * Maps either of two RxJava results into search screen cells: a list of stored search history
 * rows, or a search response JSON. The input's runtime type picks the branch, so any List is
 * treated as history and anything else is cast to YLPrSearchResultJSON. Each cell gets the shared
 * callback and a design config whose colours come from searchUseCase. History cells and result
 * cells differ only in the height they take from it.
 */
package news.search

import io.reactivex.functions.Function
import li.yapp.sdk.features.news.data.api.YLPrSearchResultJSON
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory
import li.yapp.sdk.features.news.domain.entity.YLPrSearchCell
import li.yapp.sdk.features.news.domain.entity.YLPrSearchData
import li.yapp.sdk.features.news.domain.usecase.YLPrSearchUseCase
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil

class PrSearchResultMapper @JvmOverloads constructor(
    private val callback: YLPrSearchCell.Callback,
    private val searchUseCase: YLPrSearchUseCase
): Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Every element must be a YLPrSearchHistory, because the cast below throws
        // ClassCastException for any other element type.
        if (t is List<*>) { // history request result
            val gson = YLGsonUtil.gson()
            return t.map {
                val history = it as YLPrSearchHistory
                // The stored link is JSON text parsed back into a YLLink. A null link stays null,
                // and a missing image URL becomes an empty string.
                return@map YLPrSearchCell(
                    title = history.title,
                    link = history.link?.let { link -> gson.fromJson(link, YLLink::class.java) },
                    imageUrl = history.imageURL ?: "",
                    designConfig = YLPrSearchCell.DesignConfig(
                        height = searchUseCase.historyCellHeight,
                        imageCornerRadius = 0.2f,
                        backgroundColor = searchUseCase.cellBackgroundColor,
                        titleColor = searchUseCase.cellTextColor,
                        labelColor = searchUseCase.cellDimTextColor,
                        borderColor = searchUseCase.cellBorderColor
                    )
                ).also { cell -> cell.callback = callback }
            }
        } else { // search request result
            // Non-list input of any other type throws ClassCastException here.
            val searchResultJson = t as YLPrSearchResultJSON
            return YLPrSearchData(
                title = searchResultJson.feed.title,
                id = searchResultJson.feed.id,
                cells = searchResultJson.feed.entry.map {
                    YLPrSearchCell(
                        title = it.title,
                        link = it.urlYLLink,
                        imageUrl = it.contentImageUrl ?: "",
                        designConfig = with(searchUseCase) {
                            YLPrSearchCell.DesignConfig(
                                height = searchUseCase.resultCellHeight,
                                imageCornerRadius = 0.2f,
                                backgroundColor = searchUseCase.cellBackgroundColor,
                                titleColor = searchUseCase.cellTextColor,
                                labelColor = searchUseCase.cellDimTextColor,
                                borderColor = searchUseCase.cellBorderColor
                            )
                        }
                    ).also { it.callback = callback }
                }
            )
        }
    }
}
