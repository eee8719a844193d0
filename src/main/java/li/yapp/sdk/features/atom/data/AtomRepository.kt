/*
 * Loads a page by fetching its layout, then the properties for the layout's page id, and mapping
 * both into a Page entity. Each id has one shared state flow. observe reads that flow and skips
 * its initial null. request launches a load in the external scope and publishes success or failure
 * to the same flow. Because the flow keeps its latest value, callers may observe before or after
 * requesting.
 */
package li.yapp.sdk.features.atom.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import li.yapp.sdk.features.atom.data.api.mapper.LayoutMapper
import li.yapp.sdk.features.atom.domain.entity.page.Page

class AtomRepository @JvmOverloads constructor(
    private val layoutRemoteDataSource: AtomLayoutRemoteDataSource,
    private val propertyRemoteDataSource: AtomPropertyRemoteDataSource,
    private val mapper: LayoutMapper,
    private val externalScope: CoroutineScope = GlobalScope
) {
    private val flowsById: MutableMap<String, MutableStateFlow<Result<Page>?>> =
        mutableMapOf()

    private fun getOrCreateFlow(id: String) = synchronized(this) {
        flowsById.getOrPut(id) { MutableStateFlow(null) }
    }

    fun observe(id: String): Flow<Result<Page>> {
        return getOrCreateFlow(id).filterNotNull()
    }

    fun request(id: String): Job {
        // Errors are published to the flow as a failed Result instead of being thrown
        return externalScope.launch {
            val result = runCatching {
                val layout = layoutRemoteDataSource.request(id)
                val property = propertyRemoteDataSource.request(layout.layout.page.id)
                // The flag is true only when no result has yet been published for this id, meaning
                // this is the first load.
                mapper.mapToEntity(layout, property, getOrCreateFlow(id).value == null)
            }
            getOrCreateFlow(id).value = result
        }
    }
}
