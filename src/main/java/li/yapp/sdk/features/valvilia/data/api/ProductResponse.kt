package li.yapp.sdk.features.valvilia.data.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import li.yapp.sdk.features.valvilia.domain.entity.components.ProductDetailInfo

/**
 * 商品取得結果
 */
@Keep
data class ProductResponse(
    val product: ProductDetailInfo,
    @SerializedName("cart_add_url")
    val cartAddUrl: String,
    @SerializedName("cart_url")
    val cartUrl: String,
    @SerializedName("tax_text")
    val taxText: String,
    @SerializedName("favorite_id")
    val favoriteId: String
)
