/*
 * Holds a parsed news search result as a feed of Entry items, both typed on the shared YLFeed and
 * YLEntry bases.
 */
package li.yapp.sdk.features.news.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The news search result: one entry per article found (image as content, article as link).
 */
@Keep
class YLPrSearchResultJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
