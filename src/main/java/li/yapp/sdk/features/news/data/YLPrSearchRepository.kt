/*
 * Fetches a news search result by handing the search URL to YLService.requestPRSearchResult and
 * returning its Single unchanged.
 */
package li.yapp.sdk.features.news.data

import io.reactivex.Single
import li.yapp.sdk.features.news.data.api.YLPrSearchResultJSON
import li.yapp.sdk.model.api.YLService

/**
 * The news search: the result of a search URL.
 */
class YLPrSearchRepository(private val service: YLService) {

    fun reloadData(url: String): Single<YLPrSearchResultJSON> = service.requestPRSearchResult(url)

    companion object
}
