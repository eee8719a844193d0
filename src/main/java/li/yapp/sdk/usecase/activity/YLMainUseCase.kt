package li.yapp.sdk.usecase.activity

import io.reactivex.Completable
import io.reactivex.Single
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.data.YLCouponRepository
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.util.logde

class YLMainUseCase(
    private val favoriteRepository: YLFavoriteRepository,
    private val couponRepository: YLCouponRepository
) {

    fun changeOverFavorite() = favoriteRepository.changeOverFavorite()

    /**
     * Returns the repository's Completable, so nothing is deleted until the caller subscribes.
     */
    fun deletesLocalCoupon(idList: List<String>): Completable {
        "[deletesLocalCoupon] idList=$idList".logde()

        return couponRepository.deletesCouponData(idList)
    }

    /**
     * 期限切れになっている共有クーポンのIDのListを返す
     */
    fun shareCouponData(): Single<List<String>> = couponRepository.allLocalCoupon
                .map { coupons -> coupons.toList() }
                .flatMap {
                    // Coupons whose own end date has passed are collected whole; only unexpired
                    // coupons get per-code checks.
                    val list: MutableList<String> = ArrayList()

                    for (coupon in it) {
                        if (YLCoupon.isCouponExpired(coupon.endDate)) {
                            list.add(coupon.couponId)
                            continue
                        }

                        // Expired codes of a live coupon are deleted here as a side effect and
                        // never appear in the returned list.
                        for (couponCode in coupon.couponCodes!!) {
                            if (YLCoupon.isCouponCodeExpired(couponCode.endDate)) {
                                // The result of this call is not subscribed to or combined into
                                // the returned Single.
                                couponRepository.deleteCouponCode(couponCode.couponCodeId)

                                continue
                            }
                        }
                    }

                    val single: Single<List<String>>

                    single = Single.just<List<String>>(list)

                    single
                }

    companion object
}
