package li.yapp.sdk.features.valvilia.domain.entity.components

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 商品の詳細
 *
 * @property color カラー名
 * @property size サイズの説明
 * @property comment 商品説明
 * @property caution 注意書き
 * @property colorVariations カラーのバリエーション
 * @property sizeVariations サイズのバリエーション
 * @property relatedProducts 関連商品
 */
@Keep
data class ProductDetailInfo(
    val id: String,
    val name: String,
    @SerializedName("brand_name")
    val brandName: String,
    val status: ProductInfo.Status,
    val stock: ProductInfo.Stock,
    val price: ProductInfo.Price,
    @SerializedName("sale_price")
    val salePrice: ProductInfo.Price?,
    val images: List<ProductInfo.Image>,
    val color: String,
    val size: String,
    val comment: String,
    val caution: String,
    @SerializedName("color_variations")
    val colorVariations: List<ProductInfo.Variation>,
    @SerializedName("size_variations")
    val sizeVariations: List<ProductInfo.Variation>,
    @SerializedName("related_products")
    val relatedProducts: List<ProductSummaryInfo>
)
