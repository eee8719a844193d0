/*
 * Gson reads the shops into feed. For a shop whose JSON lacks them, transition and analytics stay
 * null, so readers have to check them before use.
 */
package li.yapp.sdk.model.gson.fragmented

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed
import li.yapp.sdk.model.gson.YLLink

/**
 * The shops near a position that can be checked in at: each entry names a shop, the link opened
 * on check-in (transition) and the analytics sent with it.
 */
@Keep
class YLGPSCheckinJSON {
    @JvmField
    var feed: Feed? = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry() {
        @JvmField
        var transition: YLLink? = null
        @JvmField
        var analytics: YLAnalyticsEvent? = null
    }
}
