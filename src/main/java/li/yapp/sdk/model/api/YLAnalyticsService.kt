package li.yapp.sdk.model.api

import li.yapp.sdk.model.gson.YLAnalyticsRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The app's own analytics input (base URL from YLAPIUtil.getYappliAnalyticsUrl). */
interface YLAnalyticsService {
    /** Sends one stored analytics row; a failed send throws. */
    @POST("/")
    suspend fun sendTrankingInfo(@Body request: YLAnalyticsRequest)
}
