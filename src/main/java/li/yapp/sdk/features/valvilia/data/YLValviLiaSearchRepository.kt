/*
 * Supplies search-screen data for the valvilia tab. getSearchInfo builds SearchItemInfo
 * synchronously from QueryParamInfo and appearance that are already loaded, with no network call.
 * requestChildQueryParams fetches child query params for a chosen category and brand straight from
 * YLService and maps them into drill-down list items keyed by parameter type.
 */
package li.yapp.sdk.features.valvilia.data

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.data.api.mapper.ChildQueryParamsMapper
import li.yapp.sdk.features.valvilia.data.api.mapper.SearchItemMapper
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchItemInfo
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType
import li.yapp.sdk.model.api.YLService

class YLValviLiaSearchRepository internal constructor(
    private val service: YLService,
    private val searchItemMapper: SearchItemMapper,
    private val childQueryParamsMapper: ChildQueryParamsMapper
) {
    fun getSearchInfo(
        queryParams: QueryParamInfo,
        appearance: SearchViewAppearance
    ): SearchItemInfo {
        return searchItemMapper.mapToEntity(queryParams, appearance)
    }

    suspend fun requestChildQueryParams(
        host: String,
        tabBarId: String,
        categoryId: String,
        brandId: String
    ): DataResult<Map<SearchDrillDownParameterType, List<SearchDrillDownInfo.ListItem>>> {
        val url = "$host/api/v1.1/tab/valvilia/$tabBarId/childqueryparams"
        return try {
            val response = service.requestValviLiaChildQueryParams(url, categoryId, brandId)
            // Mapping runs inside the try, so an exception thrown by childQueryParamsMapper also
            // comes back as DataResult.Failure rather than propagating.
            DataResult.Success(childQueryParamsMapper.mapToEntity(response))
        } catch (ex: Throwable) {
            DataResult.Failure(ex)
        }
    }

    companion object
}
