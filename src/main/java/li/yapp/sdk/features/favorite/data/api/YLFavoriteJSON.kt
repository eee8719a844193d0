/*
 * Model of the favourites data: a Feed of Entry items, where each entry has Toolbar icons. The
 * feed and each entry turn their raw category list into a parsed category on first request and
 * keep it, so display code should call getParsedCategory rather than read categories itself.
 * ParsedCategory scales size values to pixels with the screen density and keeps its defaults for
 * any key that is absent.
 */
package li.yapp.sdk.features.favorite.data.api

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLBaseParsedCategory
import li.yapp.sdk.model.gson.YLCategoryList
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLContent
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLStringUtil

/**
 * The favourites tab: one entry per saved item, each a card with an image, a title, a summary and
 * a toolbar of icons (one of them may toggle the favourite). The feed's categories hold the side
 * margin; each entry's categories hold the look of its card.
 */
@Keep
class YLFavoriteJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    /**
     * The signature is the feed's updated value as text, so two payloads with the same updated
     * value sign the same whatever their entries hold.
     */
    override fun signature(): String = feed.updated.toString()

    @Keep
    class Feed : YLFeed<Entry>() {
        // Transient, so the cache is left out of the serialized form and starts null on each
        // parsed object.
        @Transient
        private var parsedCategory: YLBaseParsedCategory? = null

        // Parsed once and cached, like the entries' categories.
        fun getParsedCategory(context: Context?): YLBaseParsedCategory =
            parsedCategory ?: YLBaseParsedCategory().also {
                // The cache is stored before parsing. With a null context, the unparsed default is
                // cached, and later calls return it unparsed even when they pass a context.
                parsedCategory = it
                if (context != null) it.parse(context, category)
            }
    }

    @Keep
    class Entry : YLEntry() {
        /** The icons shown under the card. */
        var toolbar: List<Toolbar> = ArrayList()

        /** The cell layout of the entry; every type uses the default cell. */
        var viewType: Int = 0

        @Transient
        private var parsedCategory: ParsedCategory? = null

        fun getParsedCategory(context: Context?): ParsedCategory =
            parsedCategory ?: ParsedCategory().also {
                // Same rule as the feed: the first call alone decides whether the cached category
                // is ever parsed.
                parsedCategory = it
                if (context != null) it.parse(context, category)
            }
    }

    /**
     * A toolbar icon: its image and the links a tap follows.
     */
    @Keep
    class Toolbar {
        var content = YLContent()
        var link: List<YLLink> = ArrayList()
    }

    /**
     * The look of a card: corner radius, border, text padding (left, top, right, bottom) and font
     * sizes in sp.
     */
    class ParsedCategory : YLBaseParsedCategory() {
        @JvmField
        var corner_radius: Float = 0f
        @JvmField
        var border_width: Int = 0
        @JvmField
        var border_color: Int = Color.TRANSPARENT
        @JvmField
        var padding: IntArray = IntArray(4)
        @JvmField
        var title_font_size: Float = 14f
        @JvmField
        var detail_text_font_size: Float = 12f

        /**
         * Each value keeps its default unless the list has that key. super.parse runs first so the
         * base fields are filled as well.
         */
        override fun parse(context: Context, categories: YLCategoryList) {
            super.parse(context, categories)
            val density = context.resources.displayMetrics.density
            if (categories.hasCategoryAppearance(context, "corner-radius")) {
                // Dp becomes pixels, e.g. 8 at density 2.0 gives 16f. A non-numeric value makes
                // toFloat throw NumberFormatException.
                corner_radius = categories.getCategoryAppearance(context, "corner-radius").toFloat() * density
            }
            if (categories.hasCategoryAppearance(context, "border-width")) {
                // Scaled and then truncated, e.g. 1 at density 2.625 gives 2.625, so 2 pixels.
                border_width = (categories.getCategoryAppearance(context, "border-width").toFloat() * density).toInt()
            }
            if (categories.hasCategoryAppearance(context, "border-color")) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                border_color = Color.parseColor(categories.getCategoryAppearance(context, "border-color"))
            }
            if (categories.hasCategoryAppearance(context, "padding")) {
                padding = YLStringUtil.cssPositionToAndroidPosition(categories.getCategoryAppearance(context, "padding"), density)
            }
            if (categories.hasCategoryAppearance(context, "title-font-size")) {
                // Font sizes are kept as given, without density, because they are sp.
                title_font_size = categories.getCategoryAppearance(context, "title-font-size").toFloat()
            }
            if (categories.hasCategoryAppearance(context, "detailtext-font-size")) {
                detail_text_font_size = categories.getCategoryAppearance(context, "detailtext-font-size").toFloat()
            }
        }
    }
}
