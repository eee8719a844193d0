/*
 * Serves the coupon detail screen: reloadData fetches the response through the repository and maps
 * it to YLCouponDetailData, useCoupon forwards a redemption, and useCountdownCoupon posts whether
 * a cell's countdown container is shown. Both visibility paths rely on isCountdownHidden, which
 * isCoundownDisplayEnabled simply negates. The class keeps no mutable state of its own.
 */
package li.yapp.sdk.features.coupon.domain.usecase

import android.app.Application
import android.graphics.Color
import android.view.View
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import li.yapp.sdk.features.coupon.data.YLCouponDetailRepository
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailData
import li.yapp.sdk.util.YLISO8601Date
import app.callbacks2.MappingFunction

/**
 * クーポン詳細画面用のUseCase実装
 *
 * @property repository クーポン系のAPIとやり取りするRepositoryクラス
 */
class YLCouponDetailUseCase(
        val application: Application,
        val repository: YLCouponDetailRepository) {

    /**
     * クーポン詳細Fragment・Activity用データの取得
     *
     * @param requestUrl AjaxのURL
     * @return クーポン表示用レスポンス
     */
    fun reloadData(requestUrl: String): Single<YLCouponDetailData> {
        // No query parameters are sent; the repository receives an empty map.
        val params = emptyMap<String, String>()
        // If MappingFunction returns a result of another type, the as cast fails and the exception
        // reaches subscribers as an error of the Single.
        return repository.reloadData(requestUrl, params).map { MappingFunction(this).apply(it) as YLCouponDetailData }
    }

    /**
     * クーポン使用
     *
     * @param couponId クーポンID
     * @return クーポン使用処理のCompletable
     */
    fun useCoupon(couponId: String): Completable {
        return repository.useCoupon(couponId)
    }

    /**
     * カウントダウンを表示するクーポンのViewのセット
     *
     * @param couponData 画面表示用クーポンデータ
     */
    fun useCountdownCoupon(couponData: YLCouponDetailCell) {
        // A non-empty webLinks list counts as a web link existing.
        var isCountdownHidden = false
        if (isCountdownHidden(
                        couponData.barcodeVisibility,
                        couponData.couponCodeVisibility,
                        couponData.isQrCoupon,
                        couponData.countdownTime,
                        couponData.expiration,
                        !couponData.webLinks.isEmpty())) {
            isCountdownHidden = true
        }
        if (!isCountdownHidden) {
            couponData.countdownContainerVisibility.postValue(View.VISIBLE)
        } else {
            couponData.countdownContainerVisibility.postValue(View.GONE)
        }
    }

    /**
     * カウントダウンを表示するかの判定（isCountdownHidden の逆）
     */
    fun isCoundownDisplayEnabled(
            barcodeVisibility: Int,
            couponCodeVisibility: Int,
            isQrCoupon: Boolean,
            countdownTime: Int,
            expiration: YLISO8601Date?,
            isWebExist: Boolean
    ): Boolean = !isCountdownHidden(barcodeVisibility, couponCodeVisibility, isQrCoupon, countdownTime, expiration, isWebExist)

    /**
     * カウントダウンが非表示かの判定
     *
     * @param barcodeVisibility バーコードの表示判定
     * @param couponCodeVisibility クーポンコードの表示判定
     * @param isQrCoupon QRコードかの判定
     * @param countdownTime カウントダウン利用時利用期限秒数
     * @param expiration 期限情報
     * @param isWebExist WebLinkがあるかの判定
     * @return カウントダウン非表示判定（ true:非表示 false：表示 ）
     */
    private fun isCountdownHidden(
            barcodeVisibility: Int,
            couponCodeVisibility: Int,
            isQrCoupon: Boolean,
            countdownTime: Int,
            expiration: YLISO8601Date?,
            isWebExist: Boolean
    ): Boolean {
        // Stays -1 when there is no expiration or no end, so remainDay is 0 and counts as less
        // than one day left.
        var remainSecond = -1
        if (expiration != null) {
            val to = expiration.to
            if (to != null) {
                val toDate = to.date
                val nowDate = Date()
                // A missing end date leaves -1 ms, so the remainder comes out hugely negative.
                var expirationSecond: Long = -1
                if (toDate != null) {
                    expirationSecond = toDate.time
                }
                remainSecond = ((expirationSecond - nowDate.time) / 1000).toInt()
            }
        }
        // Integer division truncates toward zero: 90000 s gives 1 day, 86399 s gives 0, and any
        // negative remainder above -86400 also gives 0.
        val remainDay = remainSecond / (60 * 60 * 24)
        val isBarcodeHidden = barcodeVisibility == View.VISIBLE
        val isCouponCodeHidden = couponCodeVisibility == View.VISIBLE
        val isCountdownEnabled = countdownTime != -1
        val isRemainDayViable = remainDay >= 1
        // Hidden only when all six terms are false. For example, with barcode and code not
        // VISIBLE, not QR, countdownTime -1, no web links and an end three days away, remainDay is
        // 3 and the result is true. With no expiration, remainDay is 0 and the result is false.
        return !(isBarcodeHidden
                || isQrCoupon
                || isCouponCodeHidden
                || isCountdownEnabled
                || !isRemainDayViable
                || isWebExist)
    }

    /**
     * Colour constants: COLOR_BACKGROUND and both whites share opaque white, while the two reds
     * and the three dark grays each share a value.
     */
    companion object {
        val COLOR_BACKGROUND = Color.parseColor("#FFFFFFFF")
        val COLOR_WHITE = Color.parseColor("#FFFFFFFF")
        val COLOR_WHITE_ALT = Color.parseColor("#FFFFFFFF")
        val COLOR_RED = Color.parseColor("#FFFF0000")
        val COLOR_DARK_GRAY = Color.parseColor("#FF333333")
        val COLOR_DARK_GRAY_ALT = Color.parseColor("#FF333333")
        val COLOR_RED_ALT = Color.parseColor("#FFFF0000")
        val COLOR_DARK_GRAY_SECOND = Color.parseColor("#FF333333")
    }
}
