/*
 * Builds the search screen's filter model, a SearchItemInfo, from the available query parameters
 * and a SearchViewAppearance. For each filter kind, mapToEntity looks up the first matching
 * component in appearance.searchParameterComponents. If that component is missing or hidden, the
 * slot stays null. Category, brand, sale and sort also stay null when their query parameters are
 * empty. Category and brand go through createSingleSelectionDrillDown, while size and color go
 * through createMultipleSelectionDrillDown. Every visible slot takes its labels from Android
 * string resources.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper

import android.content.res.Resources
import li.yapp.sdk.R
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ContainerAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ImageAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ListBorderAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.PriceTextBoxAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.RadioButtonAppearanceMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchItemInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchSaleInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

internal class SearchItemMapper(
    val resources: Resources,
    containerAppearanceMapper: ContainerAppearanceMapper,
    imageAppearanceMapper: ImageAppearanceMapper,
    priceTextBoxAppearanceMapper: PriceTextBoxAppearanceMapper,
    listBorderAppearanceMapper: ListBorderAppearanceMapper,
    radioButtonAppearanceMapper: RadioButtonAppearanceMapper,
    textAppearanceMapper: TextAppearanceMapper
) {

    /**
     * Returns null when there are no params to choose from or when the component is hidden.
     * Otherwise it returns a SINGLE_SELECTION drill-down whose title depends on type, with the
     * not-selected label as the initial text. The boolean passed here is true, while the
     * multiple-selection builder passes false.
     */
    fun createSingleSelectionDrillDown(
        type: SearchDrillDownParameterType,
        selectionParams: List<QueryParamInfo.SingleSelectionParam>,
        appearance: SearchViewAppearance.SearchParameterComponent.DrillDown,
    ): SearchDrillDownInfo? {
        if (selectionParams.isEmpty()) return null
        if (appearance.isHidden) return null
        // Only CATEGORY and BRAND have labels, so any other type passed here, such as SIZE, gets
        // an empty title.
        val title = when (type) {
            SearchDrillDownParameterType.CATEGORY -> resources.getString(R.string.ec_connect_search_category_label)
            SearchDrillDownParameterType.BRAND -> resources.getString(R.string.ec_connect_search_brand)
            else -> ""
        }
        val initialText = resources.getString(R.string.ec_connect_search_not_select_label)
        return SearchDrillDownInfo(
            title, initialText, type,
            SearchDrillDownInfo.Type.SINGLE_SELECTION, true, appearance
        )
    }

    /**
     * Unlike the single-selection builder, this takes its title from the caller and never checks
     * for available options. It returns null only when the component is hidden.
     */
    fun createMultipleSelectionDrillDown(
        title: String,
        type: SearchDrillDownParameterType,
        appearance: SearchViewAppearance.SearchParameterComponent.DrillDown,
    ): SearchDrillDownInfo? {
        if (appearance.isHidden) return null
        val initialText = resources.getString(R.string.ec_connect_search_not_select_label)
        return SearchDrillDownInfo(
            title, initialText, type,
            SearchDrillDownInfo.Type.MULTIPLE_SELECTION, false, appearance
        )
    }

    fun mapToEntity(
        queryParams: QueryParamInfo,
        appearance: SearchViewAppearance
    ): SearchItemInfo {
        // firstOrNull picks the first DrillDown of type CATEGORY, and the as? cast narrows it.
        // When no such component exists the result is null, and the category slot is skipped
        // entirely.
        val categoryStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.DrillDown && it.type == SearchDrillDownParameterType.CATEGORY
        } as? SearchViewAppearance.SearchParameterComponent.DrillDown
        val category = categoryStyle?.let { drillDownStyle ->
            createSingleSelectionDrillDown(
                SearchDrillDownParameterType.CATEGORY,
                queryParams.categories, drillDownStyle
            )
        }
        val brandStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.DrillDown && it.type == SearchDrillDownParameterType.BRAND
        } as? SearchViewAppearance.SearchParameterComponent.DrillDown
        val brand = brandStyle?.let { drillDownStyle ->
            createSingleSelectionDrillDown(
                SearchDrillDownParameterType.BRAND,
                queryParams.brands, drillDownStyle
            )
        }
        val sizeStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.DrillDown && it.type == SearchDrillDownParameterType.SIZE
        } as? SearchViewAppearance.SearchParameterComponent.DrillDown
        // Size and color are built even when queryParams has no size or color options, because the
        // multiple-selection builder checks only isHidden.
        val size = sizeStyle?.let { drillDownStyle ->
            val title = resources.getString(R.string.ec_connect_search_size_label)
            createMultipleSelectionDrillDown(
                title,
                SearchDrillDownParameterType.SIZE,
                drillDownStyle
            )
        }
        val colorStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.DrillDown && it.type == SearchDrillDownParameterType.COLOR
        } as? SearchViewAppearance.SearchParameterComponent.DrillDown
        val color = colorStyle?.let { drillDownStyle ->
            val title = resources.getString(R.string.ec_connect_search_color_label)
            createMultipleSelectionDrillDown(
                title,
                SearchDrillDownParameterType.COLOR,
                drillDownStyle
            )
        }
        // Price, toggle and sort components are matched by class alone, so if several of one kind
        // exist, only the first is used.
        val priceStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.Price
        } as? SearchViewAppearance.SearchParameterComponent.Price
        // Price has no query-param precondition. A visible Price component always yields a
        // SearchPriceInfo with blank min and max prices.
        val price = priceStyle?.let { priceStyle ->
            if (!priceStyle.isHidden) {
                SearchPriceInfo(
                    sectionName = resources.getString(R.string.ec_connect_search_price_label),
                    minPrice = "",
                    maxPrice = "",
                    appearance = priceStyle
                )
            } else null
        }
        val saleStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.Toggle
        } as? SearchViewAppearance.SearchParameterComponent.Toggle
        // The sale slot needs at least one toggle in queryParams but still starts with an empty
        // toggles list. For example, two toggles plus a visible Toggle component give a
        // SearchSaleInfo whose toggles is emptyList().
        val sale = saleStyle?.let { saleStyle ->
            if (queryParams.toggles.isEmpty() || saleStyle.isHidden) null else
                SearchSaleInfo(
                    toggles = emptyList(),
                    appearance = saleStyle
                )
        }
        val sortStyle = appearance.searchParameterComponents.firstOrNull {
            it is SearchViewAppearance.SearchParameterComponent.Sort
        } as? SearchViewAppearance.SearchParameterComponent.Sort
        // Sort follows the same rule as sale: sorts must be non-empty and the component visible,
        // and the resulting sorts list is still empty.
        val sort = sortStyle?.let { sortStyle ->
            if (queryParams.sorts.isEmpty() || sortStyle.isHidden) null else
                SearchSortInfo(
                    title = resources.getString(R.string.ec_connect_search_sort_label),
                    sorts = emptyList(),
                    appearance = sortStyle
                )
        }
        // Arguments are positional, and category, brand, size and color share the type
        // SearchDrillDownInfo?. Reordering them would still compile but would silently swap the
        // slots.
        return SearchItemInfo(appearance, category, brand, size, color, price, sale, sort)
    }

}
