/*
 * Gson reads the app into feed. The empty Feed and Entry subclasses fix the entry type, so entries
 * are read as Entry.
 */
package li.yapp.sdk.model.gson.fragmented

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * An app of the content server (GET/POST /api/app), also read for a tab's name: its feed names it.
 */
@Keep
class YLAppJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
