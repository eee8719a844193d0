/*
 * Root of the AR image response, built on YLCommonJSON. Feed and Entry each add an analytics
 * event, which starts as an empty YLAnalyticsEvent.
 */
package li.yapp.sdk.features.ar.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The AR tab's feed: each entry's content is an image to recognise, its links the clip to play on
 * it (and an application/json link for its metadata); feed and entries carry their analytics.
 */
@Keep
class YLARCoreAugmentedImageJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    /**
     * The signature comes from feed.updated alone, so it changes only when that value does. A null
     * value gives the text "null".
     */
    override fun signature(): String = feed.updated.toString()

    @Keep
    class Feed : YLFeed<Entry>() {
        var analytics = YLAnalyticsEvent()
    }

    @Keep
    class Entry : YLEntry() {
        var analytics = YLAnalyticsEvent()
    }
}
