package li.yapp.sdk.features.coupon.domain

/**
 * 利用案内表示用POJO
 */
data class YLCouponDetailInformationCell(
    val title: String,
    val titleColor: Int,
    val titleVisibility: Int,
    val description: String,
    val descriptionColor: Int,
    val descriptionVisibility: Int
)
