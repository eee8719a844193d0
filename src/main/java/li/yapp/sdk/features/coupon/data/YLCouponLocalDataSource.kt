package li.yapp.sdk.features.coupon.data

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

import java.util.Date

import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponManager

/**
 * Local coupon store access for list screens; writes run on a background worker under COUPON_LOCK.
 */
class YLCouponLocalDataSource(
    private val context: Context,
    private val couponManager: YLCouponManager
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
    fun getCoupon(entry: YLCouponJSON.Entry, date: Date): Single<YLCoupon> = SingleCreate<YLCoupon> {
        // The worker runs onExecute off the caller's thread and reports back through onSuccess or
        // onFailure, which forward to the emitter.
        val task = BackgroundWorker(
            context = context,
            section = YLSection.layout,
            callback = object : BackgroundWorker.Executable<YLCoupon> {
                override fun onExecute(context: Context): YLCoupon {
                    // entry -> coupon
                    val entryCoupon = checkCoupon(
                        context = context,
                        entry = entry,
                        date = date
                    )

                    // Couponミューテックスを取得
                    return COUPON_LOCK.write {
                        // coupon lock
                        couponManager.lockCoupons(YLSection.layout.uniqueID)

                        // 既存のクーポンを取得する
                        val existedList = couponManager.readDataWithUniqueID(entryCoupon.id)

                        // 既存のクーポンがあればそれを最新の状態にし、なければ最新の状態を追加して返却する
                        when {
                            // Only the first stored row's status is kept; every other field comes
                            // from the entry. Unlike the detail path, just that one row is
                            // updated.
                            existedList.isNotEmpty() -> {
                                val mergedCoupon = entryCoupon.copy(status = existedList.first().status)

                                couponManager.updateCoupon(mergedCoupon)
                            }
                            else -> {
                                // With no stored copy, the entry itself is inserted as the new
                                // record.
                                couponManager.insertCoupon(entryCoupon)
                            }
                        }

                        // 最新のステータスを返却する
                        val latestCoupon = couponManager.readDataWithUniqueID(entryCoupon.id).first()

                        // coupon unlock
                        couponManager.unlockCoupons(YLSection.layout.uniqueID)

                        // The value read back after the write is returned, so it reflects what was
                        // stored.
                        return@write latestCoupon
                    }
                }

                // Results are dropped once the subscriber has disposed, avoiding emissions to a
                // disposed emitter.
                override fun onSuccess(coupon: YLCoupon) = if (!it.isDisposed) it.onSuccess(coupon) else Unit
                override fun onFailure(error: Throwable) = if (!it.isDisposed) it.onError(error) else Unit
            }
        )

        // Background Task
        task.execute()
    }
}
