/*
 * A coupon list cell model: the constructor holds the coupon's settings, the LiveData fields hold
 * display state for data binding, and the click handlers pass the cell to a Callback.
 * startCountdown builds a once-per-second RxJava subscription whose ticks go to a
 * MultiActionConsumer that shares a mutable seconds counter, this cell and the Application.
 * stopCountdown ends that subscription, and startCountdown calls it first. copyParam moves every
 * constructor setting and every LiveData value from one cell into another, including the nested
 * DesignConfig, so an existing instance can take on another cell's state.
 */
package li.yapp.sdk.features.coupon.domain

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.callbacks2.LoggingConsumer
import app.seldetix.MultiActionConsumer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import li.yapp.sdk.model.gson.YLLink

/**
 * Being a data class, equals and hashCode use only the constructor properties, so the LiveData
 * fields, callback and countdown subscription do not affect equality.
 */
data class YLCouponCell(
    var coupon: YLCoupon, // クーポンの設定
    var margin: Int, // 左右余白
    var favoriteIconUrl: String, // お気に入りボタンのアイコンのURL
    var unFavoriteIconUrl: String, // お気に入り解除ボタンのアイコンのURL
    var isCountdownCoupon: Boolean, // カウントダウンクーポンか否かのフラグ設定
    var isCountdownCouponStarted: Boolean, // カウントダウンクーポンが利用可能か否かのフラグ設定
    var countdownTime: Int, // カウントダウン開始時の秒数
    var usedText: String, // チケット表示でのつかい済み表示のテキスト
    var expiredText: String, // チケット表示での期限切れ表示のテキスト
    var needsRegistration: Boolean, // 利用前に会員登録を必要とするか否かのフラグ
    var registrationLinks: List<YLLink>, // 会員登録ボタン
    var link: YLLink, // リンク
    var designConfig: DesignConfig
) {

    // forData
    val imageUrl: MutableLiveData<String?> = MutableLiveData()
    val imageVisibility: MutableLiveData<Int> = MutableLiveData()
    val textOnlyImageId: MutableLiveData<Int> = MutableLiveData()
    val textOnlyImageVisibility: MutableLiveData<Int> = MutableLiveData()
    val title: MutableLiveData<String?> = MutableLiveData()
    val titleVisibility: MutableLiveData<Int> = MutableLiveData()
    val favoriteVisibility: MutableLiveData<Int> = MutableLiveData()
    val expirationDateLabel: MutableLiveData<String?> = MutableLiveData()
    val expirationDate: MutableLiveData<String?> = MutableLiveData()
    val usedDate: MutableLiveData<String?> = MutableLiveData()
    val usedVisibility: MutableLiveData<Int> = MutableLiveData()
    val usedLabelText: MutableLiveData<String?> = MutableLiveData()
    val maskVisibility: MutableLiveData<Int> = MutableLiveData()
    val registrationVisibility: MutableLiveData<Int> = MutableLiveData()

    /**
     * Set by startCountdown and disposed by stopCountdown, but never set back to null, so it may
     * hold an already disposed subscription.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * While null, both click handlers do nothing because of the safe calls.
     */
    var callback: Callback? = null

    /**
     * Passes the clicked view along with this cell so the callback knows both the source view and
     * the coupon.
     */
    fun onCouponClick(v: View) {
        callback?.redirect(v, this)
    }

    fun onFavoriteClick() {
        callback?.switchFavorite(this)
    }

    /**
     * Within this class only redirect and switchFavorite are called, from the two click handlers.
     */
    interface Callback {
        fun redirect(v: View, couponCell: YLCouponCell)
        fun switchFavorite(couponCell: YLCouponCell)
        fun useCoupon(couponCell: YLCouponCell)
    }

    /**
     * The existing subscription is stopped first, so a repeated call never leaves two timers
     * running for one cell, even when the new call starts none.
     */
    fun startCountdown(application: Application) {
        stopCountdown()
        var countdownSeconds = 0
        // The REMAIN type takes priority over the countdown flags. Its remain value is divided by
        // 1000 with integer division, so 90500 gives 90 seconds, and anything under 1000 gives 0
        // and no timer.
        if ((coupon.type == YLCoupon.Type.REMAIN)) {
            // 残り日数（日時）型のクーポンの場合、"this.remain/1000"以外のカウントダウンは発動しないものとする
            countdownSeconds = (coupon.remain / 1000).toInt()
        } else if (isCountdownCoupon && isCountdownCouponStarted) {
            // Used only when the cell is a countdown coupon and the countdown has started;
            // otherwise the value stays 0.
            countdownSeconds = countdownTime
        }
        // Zero or negative seconds end here with no subscription, and any earlier timer is already
        // stopped.
        if (countdownSeconds <= 0) {
            return
        }
        // A mutable holder is used so that the consumer and this method share one counter that
        // outlives this call.
        val inc = Ref.IntRef()
        inc.element = countdownSeconds
        // Interval ticks arrive on the main thread because of observeOn, and errors go to
        // couponCellErrorHandler. The interval does not complete by itself, so the timer runs
        // until it is disposed.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .repeat()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MultiActionConsumer(inc, this, application),
                LoggingConsumer.couponCellErrorHandler,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer<Disposable>()
            )
    }

    /**
     * Can be called when no countdown was ever started; it disposes only a live subscription.
     */
    fun stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }
    }

    companion object {
        /**
         * Constructor settings are copied by reference assignment, so dst shares the coupon, links
         * and list objects with src. Callback and countdownDisposable are not copied. LiveData
         * values are set through the value property, which must be done on the main thread.
         */
        fun copyParam(src: YLCouponCell, dst: YLCouponCell) {
            // for binding
            dst.coupon = src.coupon
            dst.margin = src.margin
            dst.favoriteIconUrl = src.favoriteIconUrl
            dst.unFavoriteIconUrl = src.unFavoriteIconUrl
            dst.isCountdownCoupon = src.isCountdownCoupon
            dst.isCountdownCouponStarted = src.isCountdownCouponStarted
            dst.countdownTime = src.countdownTime
            dst.usedText = src.usedText
            dst.expiredText = src.expiredText
            dst.needsRegistration = src.needsRegistration
            dst.registrationLinks = src.registrationLinks
            dst.link = src.link

            // for data
            dst.imageUrl.value = src.imageUrl.value
            dst.imageVisibility.value = src.imageVisibility.value
            dst.textOnlyImageId.value = src.textOnlyImageId.value
            dst.textOnlyImageVisibility.value = src.textOnlyImageVisibility.value
            dst.title.value = src.title.value
            dst.titleVisibility.value = src.titleVisibility.value
            dst.favoriteVisibility.value = src.favoriteVisibility.value
            dst.expirationDateLabel.value = src.expirationDateLabel.value
            dst.expirationDate.value = src.expirationDate.value
            dst.usedDate.value = src.usedDate.value
            dst.usedVisibility.value = src.usedVisibility.value
            dst.usedLabelText.value = src.usedLabelText.value
            dst.maskVisibility.value = src.maskVisibility.value
            dst.registrationVisibility.value = src.registrationVisibility.value

            // dst keeps its own DesignConfig instance, and only that instance's contents are
            // overwritten.
            DesignConfig.copyParam(src.designConfig, dst.designConfig)
        }
    }

    /**
     * The constructor colors default to 0, and the LiveData colors start with no value until they
     * are set or copied in.
     */
    data class DesignConfig(
        var expirationLongDateColor: Int = 0, // クーポンエリアの有効期限日付のテキストの色(カレンダーアイコン色でもある)
        var expirationShortDateColor: Int = 0, // クーポンエリアの有効期限の短いテキスト表記の色
        var maskUsedColor: Int = 0, //テキスト使用済みの色
        var maskRegistrationColor: Int = 0, //使う時に会員登録必要と表示するテキストの色
    ) {
        // for binding
        val titleBackgroundColor: MutableLiveData<Int> = MutableLiveData() // クーポンエリアタイトルの背景色
        val titleColor: MutableLiveData<Int> = MutableLiveData() // クーポンエリアタイトルのテキスト色
        val titleNoImageColor: MutableLiveData<Int> = MutableLiveData() // クーポンエリア画像ないときのタイトルの文字色
        val expirationBackgroundColor: MutableLiveData<Int> = MutableLiveData() //クーポンエリアの有効期限の背景色
        val expirationLabelColor: MutableLiveData<Int> = MutableLiveData() //クーポンエリアの有効期限のラベルテキスト色
        val expirationDateColor: MutableLiveData<Int> = MutableLiveData() //クーポンエリアの有効期限の日付テキスト色、有効期限の短いテキスト表記の色
        val usedLabelColor: MutableLiveData<Int> = MutableLiveData() //クーポンエリアの有効期限の使用済み時
        val usedDateColor: MutableLiveData<Int> = MutableLiveData() //クーポンエリアの使用済み日付テキストの色
        val maskColor: MutableLiveData<Int> = MutableLiveData() // 使用終了した場合表示される画像のマスクの背景色（透過度必須）
        val registrationBackgroundColor: MutableLiveData<Int> = MutableLiveData() //利用時に会員登録必要と表示するエリアの背景色
        val registrationMessageColor: MutableLiveData<Int> = MutableLiveData() //利用時に会員登録必要と表示するエリアのテキストの色
        val registrationLinkColor: MutableLiveData<Int> = MutableLiveData() //利用時に会員登録が必要エリアの会員登録ボタンの背景色

        companion object {
            // Follows the same pattern as the outer copyParam, copying the plain color fields
            // first and then the bound LiveData values, again on the main thread.
            fun copyParam(src: DesignConfig, dst: DesignConfig) {
                dst.expirationLongDateColor = src.expirationLongDateColor
                dst.expirationShortDateColor = src.expirationShortDateColor
                dst.maskUsedColor = src.maskUsedColor
                dst.maskRegistrationColor = src.maskRegistrationColor
                // binding
                dst.titleBackgroundColor.value = src.titleBackgroundColor.value
                dst.titleColor.value = src.titleColor.value
                dst.titleNoImageColor.value = src.titleNoImageColor.value
                dst.expirationBackgroundColor.value = src.expirationBackgroundColor.value
                dst.expirationLabelColor.value = src.expirationLabelColor.value
                dst.expirationDateColor.value = src.expirationDateColor.value
                dst.usedLabelColor.value = src.usedLabelColor.value
                dst.usedDateColor.value = src.usedDateColor.value
                dst.maskColor.value = src.maskColor.value
                dst.registrationBackgroundColor.value = src.registrationBackgroundColor.value
                dst.registrationMessageColor.value = src.registrationMessageColor.value
                dst.registrationLinkColor.value = src.registrationLinkColor.value
            }
        }

    }

}
