/*
 * Bundles everything the coupon detail screen shows: the favourite flag, the coupon cell, the
 * information rows, the title and the id.
 */
package li.yapp.sdk.features.coupon.domain

data class YLCouponDetailData(
        val isFavorite: Boolean,
        val couponData: YLCouponDetailCell,
        val informationCells: List<YLCouponDetailInformationCell>,
        val title: String?,
        val id: String?
)
