/*
 * Gson model of the auth contents response: a feed extending YLCommonFeed that adds an analytics
 * object from the "analytics" key. That object holds screen-name and category strings, each
 * defaulting to empty when absent.
 */
package li.yapp.sdk.features_y4c.auth.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLCommonFeed

@Keep
data class YLAuthJSON(
    var feed: Feed
) {
    companion object {
        private const val KEY_ANALYTICS = "analytics"
    }

    /**
     * APIをコールして得られたJSON
     */
    @Keep
    data class Feed(
        @SerializedName(KEY_ANALYTICS)
        var analytics: YLAnalytics
    ) : YLCommonFeed<YLCommonEntry>()

    /**
     * アナリティクス送信用パラメータ
     */
    @Keep
    data class YLAnalytics(
        @SerializedName("screen-name")
        var screenName: String = "",
        @SerializedName("category")
        var category: String = ""
    )
}
