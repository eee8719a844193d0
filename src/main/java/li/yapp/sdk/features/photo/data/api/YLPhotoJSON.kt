/*
 * Parsing model for the photo tab: @Keep holds these classes under shrinking, and feed starts as
 * an empty Feed.
 */
package li.yapp.sdk.features.photo.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The photo tab's feed: one entry per album or photo (image as content, album as link).
 */
@Keep
class YLPhotoJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
