/*
 * Loads detail data for a link and records searched keywords. reloadData fetches by the link's
 * href with an empty parameter map, then turns each result into YLPrDetailData through
 * ChainedFunction, which is given this use case and the callback. historySave writes directly to
 * the search bar history repository.
 */
package li.yapp.sdk.features.news.domain.usecase

import android.content.Context
import io.reactivex.Single
import li.yapp.sdk.features.telretor.data.YLBioCallback
import li.yapp.sdk.features.news.data.YLPrDetailRepository
import li.yapp.sdk.features.news.domain.entity.YLPrDetailData
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository
import app.seldetix.ChainedFunction

class YLPrDetailUseCase internal constructor(
    val context: Context,
    val repository: YLPrDetailRepository,
    val searchBarHistoryRepository: YLSearchBarHistoryRepository,
) {

    fun reloadData(link: YLLink, callback: YLBioCallback): Single<YLPrDetailData> {
        // If the result is not YLPrDetailData, the cast throws inside map and the Single ends in
        // an error.
        return repository.reloadData(link._href, mapOf()).map { ChainedFunction(this, callback).apply(it) as YLPrDetailData }
    }

    fun historySave(url: String, keyword: String) {
        searchBarHistoryRepository.save(url, keyword)
    }

    companion object
}
