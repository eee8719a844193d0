/*
 * Empty subclasses give the feed its own @Keep types. The feed starts as an empty Feed.
 */
package li.yapp.sdk.features.ebook.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The e-book tab's feed: one entry per book of the series (cover as content, detail as link).
 */
@Keep
class YLBookJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
