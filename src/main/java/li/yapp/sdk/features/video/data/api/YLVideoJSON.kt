/*
 * Like YLVideoDetailJSON: feed starts as a new Feed, and Feed and Entry add nothing to YLFeed and
 * YLEntry.
 */
package li.yapp.sdk.features.video.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The video tab's feed: one entry per video (thumbnail as content, video as link).
 */
@Keep
class YLVideoJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
