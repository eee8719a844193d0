/*
 * Serves the valvilia tab's four reads for one tabBarId, each under apiBaseUrl +
 * "/api/v1.1/tab/valvilia/" + tabBarId, and passes them to YLValviLiaRemoteDataSource. Appearance
 * and query params are turned into domain values on success. Product list and detail come back as
 * the raw API response types.
 */
package li.yapp.sdk.features.valvilia.data

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.data.api.ProductListResponse
import li.yapp.sdk.features.valvilia.data.api.ProductResponse
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.AppearanceMapper
import li.yapp.sdk.features.valvilia.domain.entity.appearance.Appearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

/**
 * Builds the valvilia endpoint URLs under apiBaseUrl and maps responses to domain entities;
 * failures pass through with their original throwable.
 */
class YLValviLiaRepository(
    private val remoteDataSource: YLValviLiaRemoteDataSource,
    private val appearanceMapper: AppearanceMapper
) {
    suspend fun getAppearance(apiBaseUrl: String, tabBarId: String): DataResult<Appearance> {
        val url = "$apiBaseUrl/api/v1.1/tab/valvilia/$tabBarId/appearance"
        return when (val result = remoteDataSource.requestAppearance(url)) {
            is DataResult.Success ->
                DataResult.Success(appearanceMapper.mapToEntity(result.data))
            is DataResult.Failure ->
                DataResult.Failure(result.throwable)
        }
    }

    suspend fun searchProducts(
        apiBaseUrl: String,
        tabBarId: String,
        queryParam: String
    ): DataResult<ProductListResponse> {
        val url = "$apiBaseUrl/api/v1.1/tab/valvilia/$tabBarId/products"
        // queryParam is passed on untouched, and the data source appends it after "?".
        return remoteDataSource.requestProductList(url, queryParam)
    }

    suspend fun getProductDetail(
        apiBaseUrl: String,
        tabBarId: String,
        productId: String
    ): DataResult<ProductResponse> {
        // For example, tabBarId "7" and productId "42" give ".../valvilia/7/product/42".
        val url = "$apiBaseUrl/api/v1.1/tab/valvilia/$tabBarId/$REQUEST_PRODUCT_PATH/$productId"
        return remoteDataSource.requestProductDetail(url)
    }

    suspend fun getQueryParams(apiBaseUrl: String, tabBarId: String): DataResult<QueryParamInfo> {
        val url = "$apiBaseUrl/api/v1.1/tab/valvilia/$tabBarId/queryparams/v3"
        // On success only the queryparams field of the response is kept, and the rest of
        // QueryParamsResponse is dropped.
        return when (val result = remoteDataSource.requestQueryParams(url)) {
            is DataResult.Success ->
                DataResult.Success(result.data.queryparams)
            is DataResult.Failure ->
                DataResult.Failure(result.throwable)
        }
    }

    companion object {
        const val REQUEST_PRODUCT_PATH = "product"
    }
}
