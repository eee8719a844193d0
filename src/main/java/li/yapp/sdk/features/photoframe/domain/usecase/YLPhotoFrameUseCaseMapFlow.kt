/*
 * Wraps a flow of feed results so that each collector gets them converted to YLPhotoFrameData by
 * YLPhotoFrameUseCaseMapFlowCollector, one output per upstream value.
 */
package li.yapp.sdk.features.photoframe.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON
import li.yapp.sdk.features.photoframe.domain.entity.YLPhotoFrameData

internal class YLPhotoFrameUseCaseMapFlow(
    private val upstream: Flow<Result<YLPhotoFrameJSON.Feed>>
) : Flow<Result<YLPhotoFrameData>> {
    override suspend fun collect(collector: FlowCollector<Result<YLPhotoFrameData>>) {
        upstream.collect(YLPhotoFrameUseCaseMapFlowCollector(collector))
    }
}
