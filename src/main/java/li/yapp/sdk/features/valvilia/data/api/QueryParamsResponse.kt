package li.yapp.sdk.features.valvilia.data.api

import androidx.annotation.Keep
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

/**
 * queryparams/v3 API の結果
 */
@Keep
data class QueryParamsResponse(
    val queryparams: QueryParamInfo
)
