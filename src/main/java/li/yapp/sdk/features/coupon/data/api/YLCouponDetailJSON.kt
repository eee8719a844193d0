/*
 * Maps a coupon detail response through Gson: the feed holds an icon, expiry and used texts,
 * confirmation dialog texts and a countdown, and gets its coupon entries and category list from
 * YLCommonFeed. On first request the feed parses its category list into a ParsedCategory and
 * caches it. ParsedCategory adds to the coupon category parsing by decoding a JSON array of web
 * links.
 */
package li.yapp.sdk.features.coupon.data.api

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.Date
import li.yapp.sdk.model.gson.YLCategoryList
import li.yapp.sdk.model.gson.YLCommonFeed
import li.yapp.sdk.model.gson.YLContent

@Keep
class YLCouponDetailJSON {
    /**
     * データ本体
     */
    var feed = Feed()

    @Keep
    class Entry : YLCouponJSON.Entry()

    @Keep
    data class State(

        /**
         * 期限切れのときの文言
         */
        @SerializedName("expired_text")
        val expiredText: String = "",
        /**
         * 使用済のときの文言
         */
        @SerializedName("used_text")
        val usedText: String = ""

    )

    @Keep
    data class Confirm(

        /**
         * ダイアログ上のタイトル
         */
        @SerializedName("title")
        val title: String = "",
        /**
         * ダイアログ上の概要文のタイトル
         */
        @SerializedName("summary_title")
        val summaryTitle: String = "",

        /**
         * ダイアログ上の概要文。
         */
        @SerializedName("summary")
        val summary: String = "",
        /**
         * クーポン使用へ進むボタン上の文言
         */
        @SerializedName("use_text")
        val useText: String = "",
        /**
         * もどるボタン上の文言
         */
        @SerializedName("cancel_text")
        val cancelText: String = ""
    )

    /**
     * These fields have no SerializedName, so Gson matches the JSON keys content, title and
     * updated by property name.
     */
    @Keep
    data class Countdown(
        val content: YLContent = YLContent(),
        val title: String = "",
        /**
         * 更新日時
         */
        val updated: Date? = null
    )

    @Keep
    data class Feed(
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("state")
        val state: State = State(),
        @SerializedName("confirm")
        val confirm: Confirm = Confirm(),
        @SerializedName("countdown")
        val countdown: Countdown = Countdown()
    ) : YLCommonFeed<Entry>() {

        // Gson skips transient fields, so this cache is never read from or written to JSON.
        @Transient
        private var parsedCategory: YLCouponDetailJSON.ParsedCategory? = null
        // Parses only on the first call. Later calls return the cached result even if a different
        // context is passed or the category list has changed.
        fun getParsedCategory(context: Context): YLCouponDetailJSON.ParsedCategory {
            if (parsedCategory == null) {
                parsedCategory = YLCouponDetailJSON.ParsedCategory().also {
                    it.parse(context, category)
                }
            }
            return parsedCategory!!
        }
    }

    class ParsedCategory : YLCouponJSON.ParsedCategory() {
        /**
         * リンクを取得する
         * url, label, color を含む
         */
        var webLinks = listOf<WebLink>()

        /**
         * Runs the base parsing first. webLinks is replaced only when the "coupon?web-links" value
         * is non-null, so a missing value leaves the empty list. Malformed JSON makes Gson throw.
         */
        override fun parse(context: Context, categories: YLCategoryList) {
            super.parse(context, categories)
            val gson = GsonBuilder().create()
            // LinkList
            categories.getCategoryValue(context, "coupon?web-links")?.let { base ->
                webLinks = gson.fromJson(base, Array<WebLink>::class.java)
                    .toList()
            }
        }

        data class WebLink(
            @SerializedName("label")
            val label: String,
            @SerializedName("tint-color")
            val tintColor: String,
            @SerializedName("tint-text-color")
            val tintTextColor: String,
            @SerializedName("link")
            val link: Link
        ) {
            /**
             * href and type are read from the underscore-prefixed keys _href and _type.
             */
            data class Link(
                @SerializedName("_href")
                val href: String,
                @SerializedName("_type")
                val type: String
            )
        }
    }
}
