/*
 * Delegates to AtomRepository without adding logic: observe exposes the repository's Flow of Page
 * results for an id, and requestInfo returns the Job of a repository request.
 */
package li.yapp.sdk.features.atom.domain.usecase

import kotlin.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.features.atom.data.AtomRepository
import li.yapp.sdk.features.atom.domain.entity.page.Page

class AtomUseCase(private val repository: AtomRepository) {
    fun observe(id: String): Flow<Result<Page>> =
        repository.observe(id)

    fun requestInfo(id: String): Job =
        repository.request(id)
}
