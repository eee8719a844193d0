package li.yapp.sdk.model.gson.fragmented

import com.squareup.moshi.Json

/**
 * レスポンスのJSONを定義したもの
 */
data class YLBigBangJSON(
    @Json(name = "ADID") val adid: String = ""
)
