/*
 * Passes straight through to the remote data source. photoFrameData is read from it once, when the
 * repository is built, and requestLayout forwards the URL unchanged.
 */
package li.yapp.sdk.features.photoframe.data

import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON

/**
 * The photo frame layout: the latest result as a flow, refreshed by requestLayout.
 */
class YLPhotoFrameRepository(private val remoteDataSource: YLPhotoFrameRemoteDataSource) {

    val photoFrameData: Flow<Result<YLPhotoFrameJSON.Feed>> = remoteDataSource.getPhotoFrameData()

    fun requestLayout(url: String) {
        remoteDataSource.requestLayout(url)
    }
}
