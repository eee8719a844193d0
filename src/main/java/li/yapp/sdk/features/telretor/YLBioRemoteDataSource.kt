/*
 * Fetches the Bio layout through YLService, keeps the whole response in bioJson and emits only its
 * feed as a Maybe.
 */
package li.yapp.sdk.features.telretor

import io.reactivex.Maybe

import li.yapp.sdk.model.api.YLService
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

/*
  BioページのRemoteDataSource
*/
class YLBioRemoteDataSource(private val service: YLService) {

    /**
     * Overwritten on each emitted response. It stays null until a request has emitted.
     */
    var bioJson: YLBioJSON? = null

    //Network
    fun requestLayout(url: String, queryMap : Map< String, String >, forceReload: Boolean ) : Maybe<YLBioJSON.Feed> {
        return service.requestBioLayout(url, queryMap).map { json ->
            bioJson = json
            json.feed
        }.toMaybe()
    }

    companion object
}
