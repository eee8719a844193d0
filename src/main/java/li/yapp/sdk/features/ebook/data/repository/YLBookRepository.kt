/*
 * Makes one call, passed straight to YLService.requestBookLayout with the url and query map
 * unchanged. Nothing is cached here.
 */
package li.yapp.sdk.features.ebook.data.repository

import io.reactivex.Single
import li.yapp.sdk.features.ebook.data.api.YLBookJSON
import li.yapp.sdk.model.api.YLService

/**
 * The e-book tab's series feed.
 */
class YLBookRepository(private val service: YLService) {

    fun reloadData(url: String, queryMap: Map<String, String>): Single<YLBookJSON> =
        service.requestBookLayout(url, queryMap)
}
