/*
 * Requests a PR detail layout through the service and keeps the latest response, so each result
 * carries a flag telling whether it changed.
 */
package li.yapp.sdk.features.news.data

import io.reactivex.Single

import kotlin.Pair

import li.yapp.sdk.features.news.data.api.YLPrJSON
import li.yapp.sdk.model.api.YLService

class YLPrDetailRepository(private val service: YLService) {
    var detail: YLPrJSON? = null

    fun reloadData(url: String, queryMap: Map<String, String>): Single<Pair<Boolean, YLPrJSON>> {
        return service
                .requestPrDetailLayout(url, queryMap)
                .map {
                    // Reports whether the response differs from the cached detail
                    val isChanged = detail != it
                    // The cache is updated only when the request succeeds and emits.
                    detail = it
                    Pair(isChanged, it)
                }
    }

    companion object
}
