/*
 * Gson model of the shop list feed, kept unshrunk so field names keep matching the JSON keys. Each
 * entry extends the bio entry with info, description and analytics, and the detail feed reuses
 * this Entry type for its rows.
 */
package li.yapp.sdk.features.shop.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAnalyticsScreen
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLFeed
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

/**
 * The shop list: one entry per shop (a geo: link gives its position, a link its detail). The
 * feed's icon turns favorites on; its options hold list settings such as favorite-shops-only.
 */
@Keep
class YLShopJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    /**
     * The feed's updated value as text identifies this version of the list.
     */
    override fun signature(): String = feed.updated.toString()

    @Keep
    class Feed : YLFeed<Entry>() {
        var icon: String? = null
        var options: Map<String, String>? = null
        var analytics = YLAnalyticsScreen()
    }

    @Keep
    class Entry : YLBioJSON.Entry() {
        var info: String? = null
        var description: String? = null
        var analytics = YLAnalyticsScreen()
    }
}
