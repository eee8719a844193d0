/*
 * Wraps the repository. photoFrameData turns the repository's feed results into screen data
 * through YLPhotoFrameUseCaseMapFlow, built once at construction, and requestPhotoFrameData only
 * forwards the URL.
 */
package li.yapp.sdk.features.photoframe.domain.usecase

import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.features.photoframe.data.YLPhotoFrameRepository
import li.yapp.sdk.features.photoframe.domain.entity.YLPhotoFrameData

/**
 * The photo frame screen's data as a flow of results; requestPhotoFrameData loads the layout at a
 * URL into it.
 */
class YLPhotoFrameUseCase(private val repository: YLPhotoFrameRepository) {

    val photoFrameData: Flow<Result<YLPhotoFrameData>> = YLPhotoFrameUseCaseMapFlow(repository.photoFrameData)

    fun requestPhotoFrameData(url: String) {
        repository.requestLayout(url)
    }
}
