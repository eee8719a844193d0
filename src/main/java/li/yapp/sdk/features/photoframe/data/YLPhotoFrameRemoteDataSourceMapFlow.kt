/*
 * Wraps a flow of whole photo frame results so that each collector gets the same results, reduced
 * to their feed by YLPhotoFrameRemoteDataSourceMapFlowCollector.
 */
package li.yapp.sdk.features.photoframe.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON

internal class YLPhotoFrameRemoteDataSourceMapFlow(
    private val upstream: Flow<Result<YLPhotoFrameJSON>>
) : Flow<Result<YLPhotoFrameJSON.Feed>> {
    override suspend fun collect(collector: FlowCollector<Result<YLPhotoFrameJSON.Feed>>) {
        upstream.collect(YLPhotoFrameRemoteDataSourceMapFlowCollector(collector))
    }
}
