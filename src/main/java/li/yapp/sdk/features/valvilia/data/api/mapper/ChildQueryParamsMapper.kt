/*
 * Converts a child query params response into drill-down list items keyed by parameter type. It
 * always fills exactly two keys, SIZE and COLOR, each holding a list of ListItem built one-to-one
 * from the response entries.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper

import li.yapp.sdk.features.valvilia.data.api.ChildQueryParamsResponse
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

internal class ChildQueryParamsMapper {

    fun mapToEntity(response: ChildQueryParamsResponse): Map<SearchDrillDownParameterType, List<SearchDrillDownInfo.ListItem>> {
        val listItemMap: MutableMap<SearchDrillDownParameterType, List<SearchDrillDownInfo.ListItem>> = mutableMapOf()
        // Sizes pass an empty string in the middle ListItem argument, where colors pass their
        // imageUrl.
        val sizeDrillDownListItem =
            response.childQueryParams.sizes.map { SearchDrillDownInfo.ListItem(it.id, "", it.name) }
        listItemMap[SearchDrillDownParameterType.SIZE] = sizeDrillDownListItem

        val colorDrillDownListItem = response.childQueryParams.colors.map {
            SearchDrillDownInfo.ListItem(it.id, it.imageUrl, it.name)
        }
        listItemMap[SearchDrillDownParameterType.COLOR] = colorDrillDownListItem
        // A size or color list with no entries still produces its key, mapped to an empty list.
        return listItemMap
    }
}
