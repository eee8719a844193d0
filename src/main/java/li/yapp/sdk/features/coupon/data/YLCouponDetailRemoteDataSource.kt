/*
 * Forwards coupon detail calls to YLService: the layout Single passes through unchanged, while
 * each use-coupon response is turned into a Completable by couponDetailMapper.
 */
package li.yapp.sdk.features.coupon.data

import io.reactivex.Completable
import io.reactivex.Single

import mappers.MappingFunction

import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.model.api.YLService

class YLCouponDetailRemoteDataSource(
    private val service: YLService
) {
    companion object

    /**
     * request Layout
     */
    fun requestLayout(url: String, queryMap: Map<String, String>): Single<YLCouponDetailJSON> {
        return service.requestCouponDetailLayout(url, queryMap)
    }

    /**
     * use coupon
     */
    fun useCoupon(couponId: String): Completable {
        // A mapper result that is not a Completable fails the cast and ends the stream with a
        // ClassCastException.
        return service.useCoupon(couponId).flatMapCompletable { MappingFunction.couponDetailMapper.apply(it) as Completable }
    }
}
