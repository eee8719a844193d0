/*
 * Gson fills these by field name; @Keep stops code shrinking from renaming or removing the classes
 * and the field it reads.
 */
package li.yapp.sdk.features.legal.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The legal tab's feed: one entry per document (its link opens the text).
 */
@Keep
class YLLegalJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
