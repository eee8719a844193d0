package li.yapp.sdk.features.valvilia.domain.entity.appearance

/**
 * ValviLia の各画面の外観（appearance API の結果）
 *
 * @property detailView 詳細画面。null when the response has no DetailViewRoot.
 */
data class Appearance(
    val listView: ListAppearance,
    val detailView: DetailViewAppearance?,
    val searchView: SearchViewAppearance,
    val freeWordSearchView: FreeWordSearchViewAppearance
)
