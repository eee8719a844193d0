/*
 * Thin suspend wrapper: passes the URL and query map straight to YLService.requestMusicLayout and
 * returns its parsed YLMusicJSON.
 */
package li.yapp.sdk.features.music.data

import li.yapp.sdk.features.music.data.api.YLMusicJSON
import li.yapp.sdk.model.api.YLService

class YLMusicRemoteDataSource
constructor(private val service: YLService) {
    suspend fun requestLayout(url: String, queryMap: Map<String, String>): YLMusicJSON {
        return service.requestMusicLayout(url, queryMap)
    }

    companion object
}
