/*
 * Parsing model for the photo frame feed, whose feed and analytics fields start as empty objects
 * rather than null.
 */
package li.yapp.sdk.features.photoframe.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The photo frame tab's feed: each entry's content is a frame image, its summary the share
 * message; feed and entries carry their analytics.
 */
@Keep
class YLPhotoFrameJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    /**
     * The signature is the feed's updated value as text, so two loads with the same update value
     * give the same signature.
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
