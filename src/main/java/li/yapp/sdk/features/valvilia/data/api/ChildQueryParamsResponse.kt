package li.yapp.sdk.features.valvilia.data.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 子商品問い合わせ結果
 */
@Keep
data class ChildQueryParamsResponse(
    @SerializedName("child_query_params")
    val childQueryParams: ChildQueryParamsInfo
) {
    /**
     * 子商品情報
     */
    @Keep
    data class ChildQueryParamsInfo(
        @SerializedName("colors")
        val colors: List<Color>,
        @SerializedName("sizes")
        val sizes: List<Size>
    ) {
        /**
         * 色情報
         */
        @Keep
        data class Color(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("image_url")
            val imageUrl: String
        )

        /**
         * サイズ情報
         */
        @Keep
        data class Size(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("description")
            val description: String
        )
    }
}
