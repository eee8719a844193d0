package li.yapp.sdk.features.coupon.data

import android.app.Application

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponManager

/**
 * Wraps coupon persistence so a feed coupon is merged into or inserted alongside any stored copies
 * under the shared COUPON_LOCK.
 */
class YLCouponDetailLocalDataSource(
    private val application: Application,
    private val couponManager: YLCouponManager
) {
    companion object

    /**
     * get Coupon
     */
    fun getCoupon(feed: YLCouponDetailJSON.Feed): Single<YLCoupon> = SingleCreate<YLCoupon> {
        // Every failure is routed to the emitter below rather than thrown, so the Single never
        // errors from inside create.
        try {
            // feed -> coupon
            val feedCoupon = YLCoupon.from(feed)

            // Couponミューテックスを取得
            COUPON_LOCK.write {
                // coupon lock
                couponManager.lockCoupons(YLSection.layout.uniqueID)

                // 公開終了済のクーポンかチェックする
                if (feedCoupon.isExpired) throw CouponExpiredException()

                // 既存のクーポンを取得する
                val existedList = couponManager.readDataWithUniqueID(feedCoupon.id)

                // 既存のクーポンの状態を反映する
                existedList.forEach {
                    // Merge Coupon
                    val mergedCoupon = feedCoupon.mergeCoupon(it)

                    // Couponを更新する
                    couponManager.updateCoupon(mergedCoupon)
                }

                // 既存のクーポンがなければ最新の状態を追加して終了する
                if (existedList.isEmpty()) {
                    // Insert happens only when no stored copy exists; otherwise each stored row
                    // was merged and updated above.
                    couponManager.insertCoupon(feedCoupon)
                }

                // 最新のステータスを返却する
                val latestCoupon = couponManager.readDataWithUniqueID(feedCoupon.id).first()
                // The result is read back from storage after writing, so the caller sees the
                // stored state, not the raw feed.
                if (!it.isDisposed) {
                    it.onSuccess(latestCoupon)
                }

                // coupon unlock
                couponManager.unlockCoupons(YLSection.layout.uniqueID)
            }
        } catch (error: CouponException) {
            // Only permission errors pass through unchanged; any other coupon error, including
            // expiry, reaches subscribers as an IO error.
            when (error) {
                is CouponPermissionException -> {
                    if (!it.isDisposed) it.onError(error)
                }
                else -> {
                    if (!it.isDisposed) it.onError(CouponIOException(error))
                }
            }
        } catch (error: Throwable) {
            if (!it.isDisposed) it.onError(CouponIOException(error))
        }
    }
}
