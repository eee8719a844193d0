/*
 * Fetches augmented-image content through the service, keeps the whole response in a public field
 * and emits only its feed as a Maybe.
 */
package li.yapp.sdk.features.ar.data

import io.reactivex.Maybe
import li.yapp.sdk.features.ar.data.api.YLARCoreAugmentedImageJSON
import li.yapp.sdk.model.api.YLService

internal class YLARCoreAugmentedImageRemoteDataSource(private val service: YLService) {
    /**
     * Null until a request succeeds; each later response replaces it.
     */
    var json: YLARCoreAugmentedImageJSON? = null

    companion object

    fun requestContents(url: String, queryMap: Map<String, String> = emptyMap()): Maybe<YLARCoreAugmentedImageJSON.Feed> =
        service.requestARCoreAugmentedImageContents(url, queryMap).map {
            // Keeps the last full response; only the feed is passed downstream.
            json = it
            it.feed
        }.toMaybe()

}
