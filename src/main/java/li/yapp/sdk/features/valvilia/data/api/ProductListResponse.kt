/*
 * Gson maps a product list reply into this: product summaries, the page's index range, total count
 * with its display text, tax text, cart URL, favorite id and the web view flag for details.
 */
package li.yapp.sdk.features.valvilia.data.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo

/**
 * 商品リスト取得結果
 */
@Keep
data class ProductListResponse(
    val products: List<ProductSummaryInfo>,
    val index: Index,
    val count: Long,
    @SerializedName("count_text")
    val countText: String,
    @SerializedName("tax_text")
    val taxText: String,
    @SerializedName("cart_url")
    val cartUrl: String,
    @SerializedName("favorite_id")
    val favoriteId: String,
    @SerializedName("is_detail_webview")
    val isDetailWebView: Boolean
) {
    /**
     * Fields without SerializedName, such as start and end here, are read from JSON keys of the
     * same name under Gson's default naming.
     */
    @Keep
    data class Index(
        val start: Long,
        val end: Long
    )
}
