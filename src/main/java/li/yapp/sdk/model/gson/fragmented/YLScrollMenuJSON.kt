/*
 * Gson reads the menu into feed. The signature is the feed's update time as text, and Feed fixes
 * the entry type as Entry.
 */
package li.yapp.sdk.model.gson.fragmented

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The scroll menu tab's feed: one entry per page (its link is the page's tab).
 */
@Keep
class YLScrollMenuJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    override fun signature(): String = feed.updated.toString()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
