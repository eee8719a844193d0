/*
 * Forwards each result downstream, mapping a success to its feed; a failure passes through
 * unchanged with the same exception.
 */
package li.yapp.sdk.features.photoframe.data

import kotlinx.coroutines.flow.FlowCollector
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON

internal class YLPhotoFrameRemoteDataSourceMapFlowCollector(
    private val collector: FlowCollector<Result<YLPhotoFrameJSON.Feed>>
) : FlowCollector<Result<YLPhotoFrameJSON>> {
    override suspend fun emit(value: Result<YLPhotoFrameJSON>) {
        collector.emit(
            value.map { it.feed }
        )
    }
}
