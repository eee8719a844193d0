package li.yapp.sdk.model.gson.fragmented

import com.squareup.moshi.Json

/**
 * レスポンスのJSONを定義したもの
 */
data class YLBootstrapJSON(
    @Json(name = "AppDeviceId") val appDeviceId: String = "",
    @Json(name = "Udid") val udid: String = "",
    @Json(name = "Federations") val federations: List<YLFederation> = emptyList()
)
