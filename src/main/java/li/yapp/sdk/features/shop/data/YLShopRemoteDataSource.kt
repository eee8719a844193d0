package li.yapp.sdk.features.shop.data

import io.reactivex.Maybe
import io.reactivex.Single
import li.yapp.sdk.features.shop.data.api.YLShopDetailJSON
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.model.api.YLService

class YLShopRemoteDataSource constructor(
    val service: YLService
) {

    /**
     * Null until the first list response arrives through requestListLayout.
     */
    var shopJson: YLShopJSON? = null

    fun requestListLayout(url: String, queryMap: Map<String, String>): Maybe<YLShopJSON> {
        // Keeps the last received list layout
        return service.requestShopListLayout(url, queryMap).toMaybe().map {
            // The result is cached, so a later response replaces the earlier one.
            shopJson = it
            it
        }
    }

    /**
     * Detail layouts are not cached and every call hits the service.
     */
    fun requestDetailLayout(url: String, queryMap: Map<String, String>): Single<YLShopDetailJSON> {
        return service.requestShopDetailLayout(url, queryMap)
    }

    companion object
}
