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
    private var shopJson: YLShopJSON? = null

    fun requestListLayout(url: String, queryMap: Map<String, String>): Maybe<YLShopJSON> {
        // Keeps the last received list layout
        return service.requestShopListLayout(url, queryMap).f {
            // The result is cast to YLShopJSON and cached, so a later response replaces the
            // earlier one; a value of another type throws here.
            shopJson = it as YLShopJSON
            shopJson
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
