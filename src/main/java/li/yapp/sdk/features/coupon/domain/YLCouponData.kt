package li.yapp.sdk.features.coupon.domain

/**
 * Screen model of the coupon list; title and id are null when the response has no feed.
 */
data class YLCouponData(
    val cells: List<YLCouponCell>,
    val title: String?,
    val id: String?
)
