/*
 * Gives coupon list screens their data: reloadData fetches the response through the repository
 * with no parameters and maps it to YLCouponData, while useCoupon hands a redemption to the
 * repository. The companion holds the colours the list cells draw with, several of them sharing
 * one value. The config map is built once at construction, falling back to an empty map when the
 * Application is not a YLApplication or has no config.
 */
package li.yapp.sdk.features.coupon.domain.usecase

import android.app.Application
import android.graphics.Color
import io.reactivex.Completable
import io.reactivex.Single
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.coupon.data.YLCouponRepository
import li.yapp.sdk.features.coupon.domain.YLCouponData
import app.callbacks2.MappingFunction

/**
 * クーポン系Feature用のUseCase実装
 *
 * @property repository クーポン系のAPIとやり取りするRepositoryクラス
 */
class YLCouponUseCase(
        val application: Application,
        val repository: YLCouponRepository) {

    /**
     * 設定ファイル情報
     */
    private val config = (application as? YLApplication)?.config?.toMap() ?: emptyMap<String, String>()

    /**
     * クーポンFragment・Activity用データの取得
     *
     * @param requestUrl AjaxのURL
     * @return クーポン表示用レスポンス
     */
    fun reloadData(requestUrl: String): Single<YLCouponData> {
        // The empty map means no extra query parameters accompany the request.
        val params = emptyMap<String, String>()
        // If MappingFunction yields anything other than YLCouponData, the as cast throws and the
        // Single ends in error.
        return repository.reloadData(requestUrl, params).map { MappingFunction(this).apply(it) as YLCouponData }
    }

    /**
     * クーポン使用
     *
     * @param couponId クーポンID
     * @return クーポン使用処理のCompletable
     */
    fun useCoupon(couponId: String): Completable {
        // Returns the repository's Completable directly, so its errors and completion pass through
        // unchanged.
        return repository.useCoupon(couponId)
    }

    /**
     * The colours of the list cells; some duplicate each other's values.
     */
    companion object {

        /**
         * 白色カラーコード
         */
        val COLOR_WHITE = Color.parseColor("#FFFFFFFF")

        /**
         * 白色カラーコード
         */
        val COLOR_WHITE_ALT = Color.parseColor("#FFFFFFFF")

        /**
         * 薄いグレーカラーコード（有効期限の背景）
         */
        val COLOR_LIGHT_GRAY = Color.parseColor("#FFEEEEEE")

        /**
         * 赤色カラーコード
         */
        val COLOR_RED_ALT = Color.parseColor("#FFFF0000")

        /**
         * 使用済みラベルカラーコード
         */
        val COLOR_USED_LABEL = Color.parseColor("#FFFFFFFF")

        /**
         * 有効期限カラーコード
         */
        val COLOR_EXPIRATION_LABEL = Color.parseColor("#FF999999")

        /**
         * 有効期限日時カラーコード
         */
        val COLOR_EXPIRATION_DATE = Color.parseColor("#FF333333")

        /**
         * 残り時間が短い時のカラーコード
         */
        val COLOR_EXPIRATION_DATE_SHORT_TIME = Color.parseColor("#FFFF0000")

        /**
         * 影カラーコード
         */
        val COLOR_SHADOW = Color.parseColor("#32000000")

        /**
         * ダークグレーカラーコード
         */
        val COLOR_DARK_GRAY = Color.parseColor("#FF333333")

        /**
         * 薄いグレーカラーコード
         */
        val COLOR_LIGHT_GRAY_ALT = Color.parseColor("#FF999999")

        /**
         * 少し透けた白色カラーコード
         */
        val COLOR_TRANSLUCENT_WHITE = Color.parseColor("#CCFFFFFF")

        /**
         * 薄い影カラーコード
         */
        val COLOR_SHADOW_ALT = Color.parseColor("#32000000")

        /**
         * 中間グレーカラーコード
         */
        val COLOR_MEDIUM_GRAY = Color.parseColor("#FF666666")

        /**
         * ダークグレーカラーコード
         */
        val COLOR_DARK_GRAY_SECOND = Color.parseColor("#FF333333")
    }
}
