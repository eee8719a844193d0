/*
 * Gives the main screen access to favorite and coupon data through the two injected repositories
 * and keeps no state of its own. The coupon calls return Rx Completable and Single values for the
 * caller to subscribe to.
 */
package li.yapp.sdk.usecase.activity

import io.reactivex.Completable
import io.reactivex.Single
import li.yapp.sdk.features.coupon.data.YLCouponRepository
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.util.logde

class YLMainUseCase(
    private val favoriteRepository: YLFavoriteRepository,
    internal val couponRepository: YLCouponRepository
) {

    fun changeOverFavorite() = favoriteRepository.changeOverFavorite()

    /**
     * Logs the IDs at debug level, then passes the whole list to the repository in one call; the
     * returned Completable carries that call's outcome.
     */
    fun deletesLocalCoupon(idList: List<String>): Completable {
        "[deletesLocalCoupon] idList=$idList".logde()

        return couponRepository.deletesCouponData(idList)
    }

    /**
     * 端末に保存したクーポンの利用履歴をサーバーへ送り、サーバーが引き取ったクーポンのIDのListを返す
     */
    fun shareCouponData(): Single<List<String>> = couponRepository.allLocalCoupon
                .map { coupons -> coupons.toList() }
                .flatMap { coupons ->
                    // An empty coupon list skips the repository and yields an empty list.
                    if (coupons.isNotEmpty()) couponRepository.shareCouponData(coupons)
                    else Single.just(emptyList<String>())
                }

    companion object
}
