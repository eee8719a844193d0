package li.yapp.sdk.features.coupon.data

import android.app.Application

import app.dispatch2.DispatchTask

import io.reactivex.Single

import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponManager

/**
 * Local coupon store access for the detail screen; the coupon is built from the feed and the stored state.
 */
class YLCouponDetailLocalDataSource(
    val application: Application,
    val couponManager: YLCouponManager
) {
    companion object

    /**
     * get Coupon
     */
    // DispatchTask builds the coupon from the feed and the stored state when subscribed.
    fun getCoupon(feed: YLCouponDetailJSON.Feed): Single<YLCoupon> =
        Single.create(DispatchTask(feed, this)).cast(YLCoupon::class.java)
}
