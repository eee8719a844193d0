/*
 * Wraps YLService's auth-contents request in a DataResult so callers never see an exception. The
 * query map is logged at debug level and passed through unchanged.
 */
package li.yapp.sdk.features_y4c.auth.data

import android.util.Log
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features_y4c.auth.data.api.YLAuthJSON
import li.yapp.sdk.model.api.YLService

/**
 * リモートデータソース
 */
class YLAuthRemoteDataSource(
    private val service: YLService
) {
    companion object {
        private val TAG = YLAuthRemoteDataSource::class.simpleName
    }

    /**
     * 認証情報取得：OKだった場合はSuccess、APIエラーだった場合はFailureを返す
     */
    suspend fun requestContent(queryMap: Map<String, String>): DataResult<YLAuthJSON> {
        Log.d(TAG, "[requestContent] queryMap=$queryMap")
        return try {
            DataResult.Success(service.requestAuthContents(queryMap))
        } catch (e: Exception) {
            // Any Exception from the service call becomes a Failure carrying that exception.
            DataResult.Failure(e)
        }
    }
}
