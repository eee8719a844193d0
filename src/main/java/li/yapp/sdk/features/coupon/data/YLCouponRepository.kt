/*
 * Every method forwards to the remote or the local source and returns that source's Rx type
 * unchanged. The stored entity is written with its full package because the domain YLCoupon holds
 * the short name in this file. The list allLocalCoupon yields is the type shareCouponData takes,
 * and the id list shareCouponData emits is the type deletesCouponData takes.
 */
package li.yapp.sdk.features.coupon.data

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponMigrateRequest
import li.yapp.sdk.features.coupon.domain.YLCoupon
import mappers.MappingFunction

/**
 * Coupon list data: the layout and coupon use come from the server, the coupon state from the
 * device store.
 */
class YLCouponRepository(
    private val remoteDataSource: YLCouponRemoteDataSource,
    private val localDataSource: YLCouponLocalDataSource
) {

    /**
     * Every coupon stored on the device.
     */
    val allLocalCoupon: Single<List<li.yapp.sdk.features.coupon.data.db.YLCoupon>>
        get() = localDataSource.getAllLocalCoupon()

    fun reloadData(url: String, queryMap: Map<String, String>): Single<YLCouponJSON> =
        remoteDataSource.requestLayout(url, queryMap)

    /**
     * The date goes to the local source as given, so the caller decides the reference time.
     */
    fun getCoupon(entry: YLCouponJSON.Entry, date: Date): Single<YLCoupon> =
        localDataSource.getCoupon(entry, date)

    fun useCoupon(couponId: String): Completable = remoteDataSource.useCoupon(couponId)

    /**
     * Removes the stored state of the listed ids.
     */
    fun deletesCouponData(idList: List<String>): Completable =
        localDataSource.deletesLocalCouponData(idList)

    /**
     * Sends the use history of the stored coupons to the server and returns the ids it took.
     */
    @Suppress("UNCHECKED_CAST")
    fun shareCouponData(coupons: List<li.yapp.sdk.features.coupon.data.db.YLCoupon>): Single<List<String>> =
        remoteDataSource.shareCouponData(
            MappingFunction.couponMigrateMapper.apply(coupons) as List<YLCouponMigrateRequest>
        )
}
