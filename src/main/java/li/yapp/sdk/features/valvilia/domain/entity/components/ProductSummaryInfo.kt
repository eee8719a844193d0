package li.yapp.sdk.features.valvilia.domain.entity.components

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 商品の概要を保持するデータクラス
 *
 * @property id 商品ID
 * @property name 商品名
 * @property brandName ブランド名
 * @property thumbnail サムネイル画像
 * @property status ステータス
 * @property stock 在庫
 * @property price 価格
 * @property salePrice セール価格
 * @property webViewUrl WebViewで表示するURL
 */
@Keep
data class ProductSummaryInfo(
    val id: String,
    val name: String,
    @SerializedName("brand_name")
    val brandName: String,
    val thumbnail: String,
    val status: ProductInfo.Status,
    val stock: ProductInfo.Stock,
    val price: ProductInfo.Price,
    @SerializedName("sale_price")
    val salePrice: ProductInfo.Price?,
    @SerializedName("webview_url")
    val webViewUrl: String
)
