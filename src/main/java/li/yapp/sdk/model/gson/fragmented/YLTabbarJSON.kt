/*
 * Models the tab bar response as a feed of entries, a More item and a deep link allow list
 * setting, with helpers that filter contributors by name and find the first entry tagged for the
 * right side of the navigation bar.
 */
package li.yapp.sdk.model.gson.fragmented

import com.google.gson.annotations.SerializedName
import li.yapp.sdk.model.gson.YLContent
import li.yapp.sdk.model.gson.YLContributor
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * レスポンスのJSONを定義したもの
 */
data class YLTabbarJSON(
    @JvmField val feed: Feed = Feed()
) {

    data class Feed(
        val more: More = More(),
        val setting: Setting = Setting()
    ) : YLFeed<Entry>() {

        /**
         * 指定の名前の [YLContributor] のリストを取得します。
         *
         * @param name 取得する [YLContributor] の名前
         * @return 該当する [YLContributor] のリスト
         */
        fun contributorByName(name: String): List<YLContributor> {
            // Builds a new list in feed order, keeping duplicate matches; the list is empty when
            // no contributor has the given name.
            return mutableListOf<YLContributor>().apply {
                this@Feed.contributor.forEach {
                    if (it.name == name) {
                        add(it)
                    }
                }
            }
        }

        data class More(
            val title: String = "",
            val content: YLContent = YLContent()
        )

        /**
         * Read from the deeplinkallowlist key, and enabled stays a string rather than a boolean.
         */
        data class Setting(
            @SerializedName("deeplinkallowlist")
            val deepLinkAllowList: DeepLinkAllowList = DeepLinkAllowList()
        ) {
            data class DeepLinkAllowList(
                val enabled: String = "",
                val list: List<String> = emptyList()
            )
        }

    }

    /**
     * 通常の [YLEntry] の定義のままだ
     *
     */
    class Entry : YLEntry()

    /**
     * 「ナビゲーションの右側」に配置されているボタンのエントリーを抜き出します。
     */
    fun getFirstRightButtonEntry(): Entry? {
        /**
         * An entry matches when any of its categories has a scheme that starts with
         * navigationbar?right and a term of exactly 1; the result is null when no entry matches.
         */
        return feed.entry.toList().firstOrNull { entry ->
            val categoryList = entry.category.toList()
            categoryList.any { category ->
                category._scheme.startsWith("navigationbar?right") && category._term == "1"
            }
        }
    }

}
