package li.yapp.sdk.features.valvilia.presentation.model

/**
 * 商品一覧の1ページ分
 *
 * @property totalCount 検索結果の総件数
 * @property favoriteIdBase お気に入りIDの接頭辞（末尾の区切りを除く）
 */
data class YLValviLiaListData(
    val cartUrl: String,
    val countText: String,
    val totalCount: Long,
    val itemList: List<YLValviLiaCell>,
    val favoriteIdBase: String
) {
    /**
     * The list screen is tracked under its favorite id base, as the detail screen is under its
     * favorite id.
     */
    val screenNameId: String
        get() = favoriteIdBase
}
