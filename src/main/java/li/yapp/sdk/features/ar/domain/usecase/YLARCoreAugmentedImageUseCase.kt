/*
 * Reloads augmented-image data from the repository with no query parameters and maps the feed to
 * the domain entity through a shared mapper.
 */
package li.yapp.sdk.features.ar.domain.usecase

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.ar.data.YLARCoreAugmentedImageRepository
import li.yapp.sdk.features.ar.domain.entity.YLARCoreAugmentedImageData
import mappers.MappingFunction

class YLARCoreAugmentedImageUseCase internal constructor(internal val repository: YLARCoreAugmentedImageRepository) {

    /**
     * Both the work and the downstream callbacks run on IO threads, so callers must switch threads
     * before touching views.
     */
    fun reloadData(url: String): Maybe<YLARCoreAugmentedImageData> =
        repository.reloadData(url, emptyMap())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { feed -> MappingFunction.arCoreFeedMapper.apply(feed) as YLARCoreAugmentedImageData }
}
