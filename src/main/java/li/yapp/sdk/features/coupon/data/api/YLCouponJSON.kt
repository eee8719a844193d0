/*
 * Models a coupon feed for Gson: a Feed holds icon text and state labels, and each entry turns its
 * category list into a ParsedCategory on first request, then reuses it. ParsedCategory reads
 * "coupon?..." category values into typed fields. Integers that are missing or not numeric become
 * -1, flags are true only for "1", and dates become null or epoch milliseconds. CouponStyle keeps
 * a bitmask taken from the first category whose scheme starts with the coupon style prefix, and
 * answers flag queries against it.
 */
package li.yapp.sdk.features.coupon.data.api

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import li.yapp.sdk.model.gson.YLBaseParsedCategory
import li.yapp.sdk.model.gson.YLCategory
import li.yapp.sdk.model.gson.YLCategoryList
import li.yapp.sdk.model.gson.YLCommonFeed
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.util.YLISO8601Date

@Keep
class YLCouponJSON {
    var feed: Feed = Feed()

    @Keep
    data class Feed(
        @SerializedName("icon") val icon: String = "",
        @SerializedName("state") val state: State = State()
    ) : YLCommonFeed<Entry>()

    @Keep
    open class Entry : YLEntry() {
        @Transient
        private var parsedCategory: ParsedCategory? = null

        // The first call parses category with the given context and caches the result. Later calls
        // return the cached object and ignore their context argument.
        fun getParsedCategory(context: Context): ParsedCategory =
            parsedCategory.let {
                it ?: ParsedCategory().also {
                    this.parsedCategory = it
                    it.parse(context, category)
                }
            }
    }

    /**
     * クーポンのユーザー状態に対応するテキスト
     * 例）期限切れ、使用済みなど
     */
    @Keep
    data class State(
        @SerializedName("expired_text")
        val expiredText: String = "",
        
        @SerializedName("used_text")
        val usedText: String = ""
    )

    @Keep
    open class ParsedCategory : YLBaseParsedCategory() {
        @JvmField
        var available: Boolean = false
        @JvmField
        var expiration: YLISO8601Date? = null
        @JvmField
        var consumable: Int = -1  //引き換え回数 (-1 or 0:上限なし 1以上:上限)
        var confirmEnabled: Int = -1 //店員端末確認機能 (0 or 1:有効)
        var countdown = -1 //確定までのリミットを表示するかどうか (0 or 1:表示)
        var inCountdown = -1 //クーポン同様のリミット表示を利用するかどうか (0 or 1:利用)
        var countdownLimitationSec = -1 //リミット表示に使う秒数合計 (int型秒数)
        var countdownRemainingSec = -1 //リミット表示に使う残り秒数 (int型秒数)
        var actionUseTime: YLISO8601Date? = null //使用処理を行ったタイミング
        var nowTime: YLISO8601Date? = null //クーポン取得API実行のタイミング (当たり判定は必ずここを基準にする)
        var registrationRequired: Boolean = false
        @JvmField
        var used: Boolean = false //coupon?used を元にした「使用済み」フラグ
        @JvmField
        var lastUsedDate: Long? = null //coupon?used-date を元にした最終使用日時 (unixtime * 1000)
        @JvmField
        var openDate: Long? = null //coupon?open-date を元にした開封日時 (unixtime * 1000)
        var style = CouponStyle()

        override fun parse(context: Context, categories: YLCategoryList) {
            super.parse(context, categories)
            // Any value other than exactly "1", including a missing one, leaves the flag false.
            available = categories.getCategoryValue(context, "coupon?available") == "1"
            expiration = categories.getCategoryValue(context, "coupon?expiration")?.let { YLISO8601Date.parse(it) }
            // A missing or non-integer value such as "abc" falls back to -1, which matches the
            // field defaults.
            consumable = categories.getCategoryValue(context, "coupon?consumable")?.toIntOrNull() ?: -1
            confirmEnabled = categories.getCategoryValue(context, "coupon?confirm-enabled")?.toIntOrNull() ?: -1
            countdown = categories.getCategoryValue(context, "coupon?countdown")?.toIntOrNull() ?: -1
            inCountdown = categories.getCategoryValue(context, "coupon?in-countdown")?.toIntOrNull() ?: -1
            countdownLimitationSec = categories.getCategoryValue(context, "coupon?countdown-limitation-sec")?.toIntOrNull() ?: -1
            countdownRemainingSec = categories.getCategoryValue(context, "coupon?countdown-remaining-sec")?.toIntOrNull() ?: -1
            actionUseTime = categories.getCategoryValue(context, "coupon?action-use-time")?.let { YLISO8601Date.parse(it) }
            nowTime = categories.getCategoryValue(context, "coupon?now-time")?.let { YLISO8601Date.parse(it) }
            registrationRequired = categories.getCategoryValue(context, "coupon?registration-required") == "1"
            used = categories.getCategoryValue(context, "coupon?used") == "1"
            // A date is stored as epoch milliseconds through YLISO8601Date's date. A missing
            // value, or a null parse result, gives null.
            lastUsedDate = categories.getCategoryValue(context, "coupon?used-date")?.let { YLISO8601Date.parse(it) }?.date?.time // unix ms timestamp
            openDate = categories.getCategoryValue(context, "coupon?open-date")?.let { YLISO8601Date.parse(it) }?.date?.time // unix ms timestamp
        }
    }

    /**
     * Bit flags describing how a coupon is displayed.
     */
    @Keep
    class CouponStyle() {
        /**
         * Only the low 8 bits are kept; 0 means no flag is set.
         */
        private var style: Int = 0

        companion object {
            const val STYLE_ACTION = 0x1
            const val STYLE_USE = 0x1 shl 1
            const val STYLE_FAVORITE = 0x1 shl 2
            const val STYLE_CURRENT_LOCATION = 0x1 shl 3
            const val STYLE_SIDE_SLIDE = 0x1 shl 4
            const val STYLE_COUNTDOWN = 0x1 shl 5
            const val STYLE_QR = 0x1 shl 6

            /**
             * Only the first category whose scheme starts with the style prefix counts, and later
             * matches are ignored. With no match, the result has no flags set.
             */
            fun getStyleFromCategories(categories: List<YLCategory>): CouponStyle =
                CouponStyle().apply {
                    categories.forEach { category ->
                        if (category._scheme.startsWith("/#!/coupon?style")) {
                            update(category._term)
                            // Leaves getStyleFromCategories with the updated object, which ends
                            // the scan.
                            return this
                        }
                    }
                }
        }

        private fun update(styleString: String) {
            // A non-numeric term leaves the style unchanged, which is 0 for a new object.
            try {
                update(styleString.toInt())
            } catch (exception: Exception) { }
        }

        private fun update(style: Int) {
            // Masking example: 0x141 (321) becomes 0x41, so STYLE_ACTION and STYLE_QR are set.
            this.style = style and 0xFF
        }

        /**
         * Infix `and` binds tighter than `>`, so the masked bits are compared with zero. For
         * example, with style 0x41, has(STYLE_QR) gives 0x40 and returns true, while
         * has(STYLE_USE) gives 0 and returns false. A combined mask is true if any of its bits is
         * set.
         */
        fun has(flag: Int): Boolean = flag and this.style and 0xFF > 0x0
    }
}
