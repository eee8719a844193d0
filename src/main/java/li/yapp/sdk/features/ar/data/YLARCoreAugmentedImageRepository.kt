/*
 * Passes the URL and query map unchanged to the remote source. Nothing is cached here, so each
 * reload asks that source again.
 */
package li.yapp.sdk.features.ar.data

import io.reactivex.Maybe
import li.yapp.sdk.features.ar.data.api.YLARCoreAugmentedImageJSON

internal class YLARCoreAugmentedImageRepository(private val remoteDataSource: YLARCoreAugmentedImageRemoteDataSource) {

    fun reloadData(url: String, queryMap: Map<String, String>): Maybe<YLARCoreAugmentedImageJSON.Feed> =
        remoteDataSource.requestContents(url, queryMap)
}
