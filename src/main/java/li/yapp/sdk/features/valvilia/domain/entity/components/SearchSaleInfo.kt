package li.yapp.sdk.features.valvilia.domain.entity.components

import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance

/**
 * セール等のトグル欄
 *
 * @property toggles 表示するトグルと、その選択状態
 * @property appearance トグルボタンの外観
 */
data class SearchSaleInfo(
    val toggles: List<QueryParamInfo.Toggle>,
    val appearance: SearchViewAppearance.SearchParameterComponent.Toggle
)
