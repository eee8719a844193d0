/*
 * Forwards shop list and detail requests, with URL and query map unchanged, to the remote data
 * source; the list returns a Maybe, which may finish without a value, and the detail returns a
 * Single.
 */
package li.yapp.sdk.features.shop.data

import io.reactivex.Maybe
import io.reactivex.Single
import li.yapp.sdk.features.shop.data.api.YLShopDetailJSON
import li.yapp.sdk.features.shop.data.api.YLShopJSON

/**
 * The shop list and shop details.
 */
class YLShopRepository(private val remoteDataSource: YLShopRemoteDataSource) {

    fun reloadListData(url: String, queryMap: Map<String, String>): Maybe<YLShopJSON> =
        remoteDataSource.requestListLayout(url, queryMap)

    fun reloadDetailData(url: String, queryMap: Map<String, String>): Single<YLShopDetailJSON> =
        remoteDataSource.requestDetailLayout(url, queryMap)

    companion object
}
