/*
 * Root of the AR snap response. Feed and Entry add no members and only fix YLFeed's element type
 * for parsing.
 */
package li.yapp.sdk.features.ar.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The AR snap tab's feed, read by the optional AR snap module.
 */
@Keep
class YLARSnapJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
