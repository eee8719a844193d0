package li.yapp.sdk.features.point2.domain.entity

/**
 * バーコードのスタイル情報
 */
data class BarcodeAppearance(
    val cornerRadius: Float = 0f
)
