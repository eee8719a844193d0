/*
 * Fetches atom properties via YLService; AtomRepository passes the page id read from the fetched
 * layout.
 */
package li.yapp.sdk.features.atom.data

import li.yapp.sdk.features.atom.data.api.AtomPropertyJSON
import li.yapp.sdk.model.api.YLService

class AtomPropertyRemoteDataSource(
    private val service: YLService
) {

    suspend fun request(id: String): AtomPropertyJSON {
        return service.getAtomProperty(id)
    }
}
