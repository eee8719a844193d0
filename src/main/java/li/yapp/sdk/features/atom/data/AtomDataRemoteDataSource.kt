/*
 * Fetches atom data for one block of a page by delegating the suspend call to YLService.
 */
package li.yapp.sdk.features.atom.data

import li.yapp.sdk.features.atom.data.api.AtomDataJSON
import li.yapp.sdk.model.api.YLService

class AtomDataRemoteDataSource(
    private val service: YLService
) {
    suspend fun request(pageId: String, blockId: String): AtomDataJSON {
       return service.getAtomData(pageId, blockId)
    }
}
