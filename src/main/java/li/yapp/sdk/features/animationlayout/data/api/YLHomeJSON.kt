/*
 * Root of the animated home response. Feed and Entry add no members; they only fix YLFeed's
 * element type, and @Keep spares them from shrinking.
 */
package li.yapp.sdk.features.animationlayout.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The animated home tab's feed: one entry per tile (image as content, target as link); the feed's categories choose the animation and style.
 */
@Keep
class YLHomeJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
