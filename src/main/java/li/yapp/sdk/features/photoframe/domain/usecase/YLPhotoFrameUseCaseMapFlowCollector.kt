/*
 * Converts each feed result into YLPhotoFrameData and emits it downstream, copying the feed id and
 * analytics screen name and turning each entry into a YLPhotoFrameCell. Failures pass through
 * unchanged.
 */
package li.yapp.sdk.features.photoframe.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON
import li.yapp.sdk.features.photoframe.domain.entity.YLPhotoFrameCell
import li.yapp.sdk.features.photoframe.domain.entity.YLPhotoFrameData

internal class YLPhotoFrameUseCaseMapFlowCollector(
    private val collector: FlowCollector<Result<YLPhotoFrameData>>
) : FlowCollector<Result<YLPhotoFrameJSON.Feed>> {
    override suspend fun emit(value: Result<YLPhotoFrameJSON.Feed>) {
        // A null entry list yields data with an empty cell list rather than an error.
        collector.emit(
            value.map { feed ->
                YLPhotoFrameData(
                    feed.id,
                    feed.analytics.screenName,
                    feed.entry?.map {
                        YLPhotoFrameCell(
                            it.title,
                            it.content._src,
                            it.summary,
                            it.analytics
                        )
                    } ?: listOf()
                )
            }
        )
    }
}
