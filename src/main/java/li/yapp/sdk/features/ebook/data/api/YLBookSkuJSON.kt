/*
 * Has the same shape as the series feed: empty Feed and Entry subclasses of the shared types, kept
 * by @Keep, with the feed starting as an empty Feed.
 */
package li.yapp.sdk.features.ebook.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * One book's pages: each entry's content is a page image; the feed's categories carry the binding
 * (book?binding) and its links the buy ("via") and recommendation ("related") links.
 */
@Keep
class YLBookSkuJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
