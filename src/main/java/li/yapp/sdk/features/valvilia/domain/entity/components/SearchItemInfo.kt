package li.yapp.sdk.features.valvilia.domain.entity.components

import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance

/**
 * 絞り込み検索画面の各欄
 *
 * A section is null when the appearance does not list it, hides it, or it has no values.
 */
data class SearchItemInfo(
    val appearance: SearchViewAppearance,
    val category: SearchDrillDownInfo?,
    val brand: SearchDrillDownInfo?,
    val size: SearchDrillDownInfo?,
    val color: SearchDrillDownInfo?,
    val price: SearchPriceInfo?,
    val toggle: SearchSaleInfo?,
    val sort: SearchSortInfo?
)
