/*
 * Builds the whole Appearance entity from the response by handing each screen to its own mapper.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceResponse
import li.yapp.sdk.features.valvilia.domain.entity.appearance.Appearance

/**
 * Maps the whole appearance response, one screen per sub-mapper.
 */
class AppearanceMapper internal constructor(
    private val listViewAppearanceMapper: ListViewAppearanceMapper,
    private val detailViewAppearanceMapper: DetailViewAppearanceMapper,
    private val searchViewAppearanceMapper: SearchViewAppearanceMapper,
    private val freeWordSearchViewAppearanceMapper: FreeWordSearchViewAppearanceMapper
) {

    /**
     * The search mapper takes the whole response rather than one screen, so it can read any of the
     * response's several search screens.
     */
    fun mapToEntity(response: AppearanceResponse): Appearance = Appearance(
        listView = listViewAppearanceMapper.mapToEntity(response.listViewAppearance),
        detailView = detailViewAppearanceMapper.mapToEntity(response.detailViewAppearance),
        searchView = searchViewAppearanceMapper.mapToEntity(response),
        freeWordSearchView = freeWordSearchViewAppearanceMapper.mapToEntity(response.freeWordSearchViewAppearance)
    )
}
