/*
 * Reads a stamp card feed, where each entry is a cell with its own set of images. The feed adds
 * the grid's appearance and an optional header and footer. Missing objects are filled with
 * defaults, except header, footer and a cell's analytics, which stay null.
 */
package li.yapp.sdk.model.gson.fragmented

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLAppearance
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLContent
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed
import li.yapp.sdk.model.gson.YLLink

/**
 * A stamp card: one entry per stamp cell (its slot background, the stamp once stamped, a badge,
 * and a link to the reward), with an optional header and footer and the grid's appearance.
 */
@Keep
class YLWeldetorJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    override fun signature(): String = feed.updated.toString()

    @Keep
    class Feed : YLFeed<Entry>() {
        var appearance = YLAppearance()
        var header: Header? = null
        var footer: Footer? = null
    }

    /** A summary line and, through its application/json links, a title that leads on. */
    @Keep
    class Header {
        var title: String? = null
        var summary: String? = null
        var link: List<YLLink> = ArrayList()
        var content = Content()
        var appearance = YLAppearance()
    }

    @Keep
    class Footer {
        var title: String? = null
        var content = Content()
        var appearance = YLAppearance()
    }

    @Keep
    class Content : YLContent() {
        val isImage: Boolean
            get() = _type?.startsWith("image/") == true
    }

    @Keep
    class Entry : YLEntry() {
        /**
         * Every cell has background, stamp and badge objects even when the JSON lacks them; their
         * source and type are then "".
         */
        var image = Images()
        var analytics: YLAnalyticsEvent? = null
    }

    @Keep
    class Images {
        var background = Image()
        var stamp = Image()
        var badge = Image()
    }

    /** An image of a cell: its source, MIME type ("" when there is none) and size. */
    @Keep
    class Image {
        var _src: String = ""
        var _type: String = ""
        var size = Size()
    }

    @Keep
    class Size {
        /**
         * Each dimension stays -1 when the JSON gives none.
         */
        var width: Int = -1
        var height: Int = -1
    }
}
