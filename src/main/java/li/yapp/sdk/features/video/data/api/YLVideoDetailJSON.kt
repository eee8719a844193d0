/*
 * feed starts as a new Feed, so it is never null at creation. @JvmField exposes it as a plain
 * public field.
 */
package li.yapp.sdk.features.video.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * One video: its entries' links are the stream to play.
 */
@Keep
class YLVideoDetailJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
