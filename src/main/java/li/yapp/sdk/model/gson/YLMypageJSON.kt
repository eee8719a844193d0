/*
 * Reads the my page feed and turns its categories into a ParsedCategory, built on the first
 * request and kept on the feed. The signature is the feed's update time as text, so a new update
 * time marks the content as changed.
 */
package li.yapp.sdk.model.gson

import android.content.Context
import androidx.annotation.Keep

/**
 * The two-sided "my page" card: a feed of two entries whose content URLs are the front and the
 * back page. The category mypage?blur-effect-style picks the blurred background behind the card
 * (0 light, 1 grey, 2 dark; missing or negative: none).
 */
@Keep
class YLMypageJSON : YLCommonJSON() {
    @JvmField
    var feed = Feed()

    override fun signature(): String = feed.updated.toString()

    @Keep
    class Feed : YLCommonFeed<YLCommonEntry>() {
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
    class ParsedCategory : YLBaseParsedCategory() {
        @JvmField
        var mypage_blur_effect_style = -1

        override fun parse(context: Context, categories: YLCategoryList) {
            super.parse(context, categories)
            // A missing value, or one that is not a whole number such as "1.5", gives -1.
            mypage_blur_effect_style = categories.getCategoryValue(context, "mypage?blur-effect-style")?.toIntOrNull() ?: -1
        }
    }
}
