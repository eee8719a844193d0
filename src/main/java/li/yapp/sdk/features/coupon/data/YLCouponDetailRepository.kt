/*
 * Each method passes its arguments unchanged to one of the two data sources and returns that
 * source's Single or Completable as it is. Nothing is cached, mapped or scheduled here.
 */
package li.yapp.sdk.features.coupon.data

import io.reactivex.Completable
import io.reactivex.Single
import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.features.coupon.domain.YLCoupon

/**
 * Coupon detail data: the layout and coupon use come from the server, the coupon state from the
 * device store.
 */
class YLCouponDetailRepository(
    private val remoteDataSource: YLCouponDetailRemoteDataSource,
    private val localDataSource: YLCouponDetailLocalDataSource
) {

    fun reloadData(url: String, queryMap: Map<String, String>): Single<YLCouponDetailJSON> =
        remoteDataSource.requestLayout(url, queryMap)

    /**
     * Takes the whole feed, whereas the list repository takes one entry and a date.
     */
    fun getCoupon(feed: YLCouponDetailJSON.Feed): Single<YLCoupon> = localDataSource.getCoupon(feed)

    fun useCoupon(couponId: String): Completable = remoteDataSource.useCoupon(couponId)
}
