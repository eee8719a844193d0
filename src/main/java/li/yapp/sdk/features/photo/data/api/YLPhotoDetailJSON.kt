/*
 * Holds one parsed photo album as a feed of Entry items built on the shared YLFeed and YLEntry
 * bases.
 */
package li.yapp.sdk.features.photo.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * One photo album: one entry per photo (image as content).
 */
@Keep
class YLPhotoDetailJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
