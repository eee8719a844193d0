/*
 * Reads the web page tab's feed and, on the first request, turns its categories into a
 * ParsedCategory that is cached on the feed. It holds the common appearance plus two switches, one
 * for reloading and one for the back key. The feed may be null, and then the signature is the
 * string "null".
 */
package li.yapp.sdk.model.gson.fragmented

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import li.yapp.sdk.model.gson.YLBaseParsedCategory
import li.yapp.sdk.model.gson.YLCategoryList
import li.yapp.sdk.model.gson.YLCommonJSON
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The web page tab ("custom"): the feed's first link is the page to show; its contributors name
 * the form fields whose values are saved for the page at their uri, and android_credential holds
 * the keys those values are encrypted with.
 */
@Keep
class YLCustomDetailJSON : YLCommonJSON() {
    @JvmField
    var feed: Feed? = Feed()

    override fun signature(): String = feed?.updated.toString()

    @Keep
    class Feed : YLFeed<Entry>() {
        // Left as a pair of "" keys when the JSON has no android_credential object.
        @SerializedName("android_credential")
        var androidCredential = AndroidCredential()

        // Transient keeps the cache out of Gson; it is built from category on first access.
        @Transient
        private var parsedCategory: ParsedCategory? = null

        fun getParsedCategory(context: Context): ParsedCategory =
            parsedCategory ?: ParsedCategory().also {
                parsedCategory = it
                it.parse(context, category)
            }
    }

    @Keep
    class Entry : YLEntry()

    @Keep
    class AndroidCredential {
        @SerializedName("override_url_key")
        var overrideUrlKey: String = ""

        @SerializedName("credential_json_key")
        var credentialJsonKey: String = ""
    }

    @Keep
    class ParsedCategory : YLBaseParsedCategory() {
        /** The page is loaded again each time the screen comes back. */
        var isAutoReloading = false

        /** The back key steps back through the page history before it leaves the screen. */
        var canGoBack = true

        override fun parse(context: Context, categories: YLCategoryList) {
            super.parse(context, categories)
            // Only the exact value "1" turns reloading on; a missing value leaves it off.
            isAutoReloading = categories.getCategoryValue(context, "custom?auto-reload") == "1"
            // Only the exact value "0" turns this off, so a missing value keeps the back key
            // stepping through the page history.
            canGoBack = categories.getCategoryValue(context, "custom?can-go-back") != "0"
        }
    }
}
