/*
 * Passes the URL, query map and forceReload flag straight to the remote data source; the Maybe may
 * complete without a feed.
 */
package li.yapp.sdk.features.telretor

import io.reactivex.Maybe

import li.yapp.sdk.model.gson.fragmented.YLBioJSON

/*
  BioページのRepository
*/
class YLBioRepository(private val remoteDataSource: YLBioRemoteDataSource) {

    /**
     * Loads the bio layout feed of [url] from the network.
     */
    fun reloadData(url: String, queryMap: Map<String, String>, forceReload: Boolean): Maybe<YLBioJSON.Feed> {
        return remoteDataSource.requestLayout(url, queryMap, forceReload)
    }
}
