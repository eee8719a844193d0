/*
 * Reads the notifications feed and looks entries up either by full id or by the number at the end
 * of the id. The first time an entry is asked for its ParsedCategory, it reads its categories into
 * one. It keeps the result in a transient field, which Gson skips.
 */
package li.yapp.sdk.model.gson.fragmented

import android.content.Context
import li.yapp.sdk.model.gson.YLCategoryList
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The notifications feed: push, geofence and pull notifications, each an entry whose categories
 * say how it is shown.
 */
class YLNotifyNotificationJSON {

    var feed: Feed = Feed()

    class Feed : YLFeed<Entry>()

    class Entry : YLEntry() {

        @Transient
        private var parsedCategory: ParsedCategory? = null

        /** Reads the entry's notification categories once and keeps the result. */
        fun getParsedCategory(context: Context): ParsedCategory =
            parsedCategory ?: ParsedCategory().also {
                // parse runs before the result is stored, so if it throws, nothing is cached and
                // the next call reads the categories again.
                it.parse(context, category)
                parsedCategory = it
            }
    }

    class ParsedCategory {
        /** The notification's type ("push", "geofence", "ibeacon", "pull", ...). */
        var type: String = ""

        /** A pull notification is shown by pulling the main view aside. */
        val isPull: Boolean
            get() = type == "pull"

        /**
         * The pull view's transform as a matrix (a, b, c, d, tx, ty); tx and ty are where the main
         * view moves to. Empty when the entry has none.
         */
        var transform: List<Int> = emptyList()

        fun parse(context: Context, categories: YLCategoryList) {
            for (category in categories) {
                when {
                    // Schemes are matched by their ending only; when a key appears more than once,
                    // the later category wins.
                    category._scheme.endsWith("/ns/notification?type") -> type = category._term
                    category._scheme.endsWith("/ns/notification?transform") ->
                        transform = Regex("-?\\d+(\\.\\d+)?").findAll(category._term)
                            .map { it.value.toFloat().toInt() }
                            .toList()
                }
            }
        }
    }

    /** The entry with this id ("urn:...:<number>"), or null. */
    fun findById(id: String): Entry? = feed.entry.firstOrNull { it.id == id }

    /** The entries whose id ends with this number, in feed order. */
    fun findByNumber(number: String): List<Entry> =
        feed.entry.filter { it.id.substringAfterLast(':') == number }
}
