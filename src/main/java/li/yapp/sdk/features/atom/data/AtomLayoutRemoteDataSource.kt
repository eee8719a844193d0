/*
 * Fetches an atom layout by id via YLService; AtomRepository calls it before requesting
 * properties.
 */
package li.yapp.sdk.features.atom.data

import li.yapp.sdk.features.atom.data.api.AtomLayoutJSON
import li.yapp.sdk.model.api.YLService

class AtomLayoutRemoteDataSource(private val service: YLService) {
    suspend fun request(id: String): AtomLayoutJSON {
        return service.getAtomLayout(id)
    }
}
