package li.yapp.sdk.model

/**
 * シェアアイテム
 */
data class YLShareItem(
        var icon: Int,
        var title: String)
