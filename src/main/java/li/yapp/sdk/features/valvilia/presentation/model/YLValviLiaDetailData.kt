package li.yapp.sdk.features.valvilia.presentation.model

import li.yapp.sdk.features.valvilia.domain.entity.components.ProductDetailInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo

/**
 * 商品詳細画面の表示内容
 *
 * @property favoriteId お気に入りID（お気に入りIDの接頭辞 + 商品ID）
 */
data class YLValviLiaDetailData(
    val product: ProductDetailInfo,
    val colorVariations: List<YLValviLiaVariationCell>,
    val sizeVariations: List<YLValviLiaVariationCell>,
    val relatedProducts: List<ProductSummaryInfo>,
    val taxText: String,
    val cartUrl: String,
    val cartAddUrl: String,
    val favoriteId: String
)
