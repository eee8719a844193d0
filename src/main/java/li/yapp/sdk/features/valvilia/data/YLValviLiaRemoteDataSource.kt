/*
 * Wraps each YLService valvilia request in a suspend call that returns the response as
 * DataResult.Success and turns any thrown Throwable into DataResult.Failure, so callers branch on
 * a result instead of catching. Each method takes a full URL built by the caller, and only the
 * product-list request adds to that URL itself.
 */
package li.yapp.sdk.features.valvilia.data

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.data.api.AppearanceResponse
import li.yapp.sdk.features.valvilia.data.api.ProductListResponse
import li.yapp.sdk.features.valvilia.data.api.ProductResponse
import li.yapp.sdk.features.valvilia.data.api.QueryParamsResponse
import li.yapp.sdk.model.api.YLService

class YLValviLiaRemoteDataSource(
    private val service: YLService
) {

    suspend fun requestAppearance(url: String): DataResult<AppearanceResponse> {
        return try {
            val response = service.requestValviLiaAppearance(url)
            DataResult.Success(response)
        } catch (ex: Throwable) {
            DataResult.Failure(ex)
        }
    }

    suspend fun requestProductList(
        url: String,
        queryParam: String
    ): DataResult<ProductListResponse> {
        return try {
            // The query string is joined with "?" exactly as given, with no encoding here, e.g.
            // url ".../products" and queryParam "q=a&page=2" request ".../products?q=a&page=2".
            val response = service.requestValviLiaProductList("$url?$queryParam")
            DataResult.Success(response)
        } catch (ex: Throwable) {
            DataResult.Failure(ex)
        }
    }

    suspend fun requestProductDetail(url: String): DataResult<ProductResponse> {
        return try {
            val response = service.requestValviLiaProduct(url)
            DataResult.Success(response)
        } catch (ex: Throwable) {
            DataResult.Failure(ex)
        }
    }

    suspend fun requestQueryParams(url: String): DataResult<QueryParamsResponse> {
        return try {
            val response = service.requestValviLiaQueryParams(url)
            DataResult.Success(response)
        } catch (ex: Throwable) {
            DataResult.Failure(ex)
        }
    }

    companion object
}
