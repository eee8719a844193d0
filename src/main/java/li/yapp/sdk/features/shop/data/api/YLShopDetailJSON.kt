/*
 * Gson model of one shop's detail feed; @Keep stops shrinking from renaming its fields, whose
 * names must match the feed's JSON keys.
 */
package li.yapp.sdk.features.shop.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAnalyticsScreen
import li.yapp.sdk.model.gson.YLFeed

/**
 * One shop: the feed names it (title, subtitle, description), its links are the photos, the geo:
 * position and the list; its entries are the rows of the detail card.
 */
@Keep
class YLShopDetailJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<YLShopJSON.Entry>() {
        var icon: String? = null
        var analytics = YLAnalyticsScreen()
    }
}
