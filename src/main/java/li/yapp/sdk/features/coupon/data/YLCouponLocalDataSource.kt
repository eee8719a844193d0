package li.yapp.sdk.features.coupon.data

import android.content.Context

import app.background.BackgroundWorker

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponManager

/**
 * Local coupon store access for list screens; coupons are built on a background worker.
 */
class YLCouponLocalDataSource(
    val context: Context,
    val couponManager: YLCouponManager
) {
    companion object

    /**
     * read All CouponDB
     */
    fun getAllLocalCoupon(): Single<List<li.yapp.sdk.features.coupon.data.db.YLCoupon>> = couponManager.readAllLocalData()

    /**
     * delete Coupon data
     */
    fun deletesLocalCouponData(idList: List<String>): Completable {
        return couponManager.deletesLocalData(idList)
    }

    /**
     * get Coupon used by BG
     */
    // BackgroundWorker builds the coupon from the entry and the stored state when subscribed.
    fun getCoupon(entry: YLCouponJSON.Entry, date: Date): Single<YLCoupon> =
        Single.create(BackgroundWorker(this, entry, date)).cast(YLCoupon::class.java)
}
