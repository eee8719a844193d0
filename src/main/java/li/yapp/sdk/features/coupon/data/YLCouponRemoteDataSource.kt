/*
 * Forwards coupon list calls to YLService: layout passes through, use-coupon responses become a
 * Completable through couponResponseMapper, and migration responses become a list of strings
 * through a mapping built from the same request list.
 */
package li.yapp.sdk.features.coupon.data

import io.reactivex.Completable
import io.reactivex.Single

import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponMigrateRequest
import li.yapp.sdk.model.api.YLService

import mappers.MappingFunction

class YLCouponRemoteDataSource(
    private val service: YLService
) {
    companion object

    /**
     * request Layout
     */
    fun requestLayout(url: String, queryMap: Map<String, String>): Single<YLCouponJSON> {
        return service.requestCouponLayout(url, queryMap)
    }

    /**
     * use coupon
     */
    fun useCoupon(couponId: String): Completable {
        return service.useCoupon(couponId).flatMapCompletable { MappingFunction.couponResponseMapper.apply(it) as Completable }
    }

    /**
     * share Coupon data
     */
    fun shareCouponData(requestArray: List<YLCouponMigrateRequest>): Single<List<String>> {
        // The mapping is built with the request list and then applied to the service response;
        // because of erasure, the unchecked List<String> cast checks no element types.
        @Suppress("UNCHECKED_CAST")
        return service.requestMigrateCouponUsage(requestArray)
            .map { app.callbacks2.MappingFunction(requestArray).apply(it) as List<String> }
    }
}
