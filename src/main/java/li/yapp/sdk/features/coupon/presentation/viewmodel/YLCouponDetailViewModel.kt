/*
 * Holds the state of a coupon detail screen and turns taps, network results and a one-second timer
 * into LiveData updates and calls on a screen-side Callback. initViews must run first, since it
 * creates the YLCouponDetailCell in couponData that nearly every other method reads through
 * couponData.value and silently skips when it is absent. reloadData and useCoupon hand RxJava
 * results to consumer classes that receive this ViewModel. The countdown methods and onDestroyView
 * share the pendingRequest and countdownDisposable handles. A coupon is used only after
 * onUseClick's confirmation step, optionally followed by a QR scan through useQrCoupon.
 */
package li.yapp.sdk.features.coupon.presentation.viewmodel

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.DialogAndFavoriteConsumer
import app.callbacks2.ViewModelDataConsumer
import app.coupon.consumers.CouponDetailConsumer
import app.dispatch2.DispatchTask
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.domain.usecase.ReviewUseCase
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell
import li.yapp.sdk.features.coupon.domain.usecase.YLCouponDetailUseCase
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.util.YLStringUtil
import li.yapp.sdk.view.activity.FullScreenFragmentActivity

/**
 * couponUseCase and reviewUseCase are internal so the consumers and coroutine bodies in this
 * package can reach them; router resolves and opens web links.
 */
class YLCouponDetailViewModel(
    application: Application,
    internal val couponUseCase: YLCouponDetailUseCase,
    internal val reviewUseCase: ReviewUseCase,
    private val router: Router
) : AndroidViewModel(application) {

    /**
     * Actions the ViewModel asks the screen to perform; callback may be null, so every call is
     * made with ?. and is dropped when no screen is attached.
     */
    interface Callback {
        fun createViews()
        fun startTransitionAnimation()
        fun downloadImage(url: String)
        fun switchFavorite(isFavorite: Boolean)
        fun showCopyMessage()
        fun showUsedCoupon()
        fun showCountdownCoupon()
        fun showErrorSnackbar()
        fun showInvalidQrMessage()
        fun showFavoriteErrorMessage()
        fun showUseErrorMessage()
        fun showConfirmation()
        fun hideConfirmation()
        fun showQrCodeReader()
        fun useCoupon()
        fun useCountdownCoupon()
        fun showNetworkWarning()
        fun sendScreen(title: String?, id: String?)
        fun sendUseEvent(label: String?, couponId: String, couponTitle: String)
        fun sendFavoriteEvent(couponId: String, couponTitle: String)
        fun finish()
    }

    companion object {
        /**
         * Used as both the first delay and the period of the countdown interval, in
         * TimeUnit.SECONDS.
         */
        private const val ONE_SECOND: Long = 1
    }

    var callback: Callback? = null
    /** 追加情報セルのリスト */
    val informationCells = MutableLiveData<List<YLCouponDetailInformationCell>>()
    /** クーポン取得データ。UI上の各部品に対してバインドされる。 */
    val couponData = MutableLiveData<YLCouponDetailCell>()
    /** クーポン使用ボタンが押された後に、タップ連打による多重リクエストの発生を防ぐためのフラグ */
    var useButtonEnabled = true
    /** QRコード使用の場合、クーポンIDとQRコードのフラグメントを連結した文字列を保持する */
    internal var qrCodeValue = ""
    /** データの再取得をスキップするかどうかを示すフラグ */
    var skipResume = false
    /** コンテンツ名 */
    var contentName: String? = null
    /** データ取得に使用するURL */
    var requestUrl: String? = null
    /** RxJavaによるネットワークアクセスのハンドル。画面破棄時に破棄される。 */
    internal var pendingRequest: Disposable? = null
    /** クーポン終了時刻。換算して毎秒の残り時間表示に使用する。 */
    internal var expirationDate: Date? = null
    /** 毎秒の残り時間表示を行うタイマーのハンドル。画面破棄時に破棄される。 */
    private var countdownDisposable: Disposable? = null
    /** クーポン利用実行をユーザーに確認したフラグ */
    private var confirmationShown = false
    /** クーポンの使用をコンファメーション無しで行うかどうかを示すフラグ */
    internal var autoUse = false
    /** クーポンの使用をQRコードで行うかどうかを示すフラグ */
    internal var qrCodeRequired = false
    /** カウントダウンの残り時間表示を更新しないかどうかを示すフラグ */
    internal var countdownHidden = false
    /** カウントダウンの残り秒数。0以下の場合は終了時刻から算出し、-1 の場合は残り1日以上の間は毎秒の更新を行わない */
    internal var countdownSeconds: Int = 0
    /** 直近に算出したカウントダウンの残り秒数 */
    internal var remainingSeconds: Int = 0

    /**
     * timeLeft is in milliseconds: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second and
     * picks the day format with the long-date colour, while anything under 86,400,000 ms uses the
     * hours format and the short-date colour.
     */
    fun updateExpirationText(timeLeft: Long) {
        val days = timeLeft / (1000 * 60 * 60 * 24)
        val hours = timeLeft / (1000 * 60 * 60) % 24
        val minutes = timeLeft / (1000 * 60) % 60
        val seconds = timeLeft / 1000 % 60
        if (days > 0) {
            couponData.value?.expirationDate?.value = getApplication<Application>().getString(R.string.coupon_detail_remain_day, days, hours, minutes, seconds)
            couponData.value?.designConfig?.expirationDateColor?.value = couponData.value?.designConfig?.let { it.expirationLongDateColor }
        } else {
            couponData.value?.expirationDate?.value = getApplication<Application>().getString(R.string.coupon_remain_hours, hours, minutes, seconds)
            couponData.value?.designConfig?.expirationDateColor?.value = couponData.value?.designConfig?.let { it.expirationShortDateColor }
        }
    }

    /**
     * カウントダウンの残り時間表示を更新し、毎秒の更新を開始する
     */
    fun startCountdown() {
        // When hidden, the text is left alone, but the timer below is still scheduled from the
        // last remainingSeconds.
        if (!countdownHidden) {
            var seconds = countdownSeconds
            // 残り秒数が未設定の場合は終了時刻から算出する
            if (seconds <= 0) {
                val now = Date()
                // A missing expiration date becomes -1, which the current time always exceeds, so
                // the method returns here as if the coupon had expired.
                val expired = expirationDate?.time ?: -1
                // 終了時刻を過ぎている場合はここで終了
                if (now.time >= expired) {
                    disposeRequest()
                    return
                }
                // E.g. an expiration 3,725,000 ms away gives 3725 seconds: 0 days, 1 hour, 2
                // minutes and 5 seconds, shown with the hours format.
                seconds = ((expired - now.time) / 1000).toInt()
            }
            remainingSeconds = seconds
            val days = seconds / (60 * 60 * 24)
            val hours = (seconds / (60 * 60)) % 24
            val minutes = (seconds / 60) % 60
            val sec = seconds % 60
            // カウントダウンの残り時間を更新
            couponData.value?.countdownRemain?.value =
                if (days > 0) {
                    String.format(getApplication<Application>().getString(R.string.coupon_detail_countdown_timer_days, days))
                } else {
                    String.format(getApplication<Application>().getString(R.string.coupon_detail_countdown_timer_hours, hours, minutes, sec))
                }
        }

        // Each tick calls startCountdown again, so the running interval is cancelled here before a
        // fresh one is created; without this, the ticks would multiply.
        cancelCountdown()
        val days = remainingSeconds / (60 * 60 * 24)
        // 残り1日以上の間は毎秒の更新を行わない
        if (countdownSeconds == -1 && days > 0) {
            return
        }
        // タイマー開始
        countdownDisposable = Observable.interval(ONE_SECOND, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A positive countdownSeconds counts down once per tick; once it reaches 0, the
                // next call computes seconds from expirationDate instead.
                if (countdownSeconds > 0) {
                    countdownSeconds--
                }
                startCountdown()
            }, {})
    }

    /**
     * 各ビューの初期状態を設定する
     */
    fun initViews(imageUrl: String?, @DrawableRes imageResourceId: Int?, @ColorInt imageTitleColor: Int?, @ColorInt titleBackgroundColor: Int?, title: String?, @ColorInt titleColor: Int?, isFavorite: Boolean?, favoriteVisibility: Int?, closeVisibility: Int) {
        // 画像が無い場合はすぐにトランジションを開始し、ある場合は画像のダウンロードを開始する
        var coverImageVisibility = View.GONE
        // With no image URL there is nothing to download, so the transition starts at once.
        if (imageUrl.isNullOrEmpty()) {
            callback?.startTransitionAnimation()
        } else {
            callback?.downloadImage(imageUrl)
            coverImageVisibility = View.VISIBLE
        }
        // 既定の画像、またはタイトルを表示する
        val coverImageDefaultVisibility: Int
        val eventLabelVisibility: Int
        // E.g. a resource ID with no URL shows the bundled image and hides the title; otherwise
        // the title label shows only when the title is non-empty.
        if (imageResourceId != null && imageUrl.isNullOrEmpty()) {
            coverImageDefaultVisibility = View.VISIBLE
            eventLabelVisibility = View.GONE
        } else if (title.isNullOrEmpty()) {
            coverImageDefaultVisibility = View.GONE
            eventLabelVisibility = View.GONE
        } else {
            coverImageDefaultVisibility = View.GONE
            eventLabelVisibility = View.VISIBLE
        }

        // お気に入り表示を行う場合は、お気に入り状態をビューに適用する
        if (favoriteVisibility == View.VISIBLE) {
            if (isFavorite == true) {
                callback?.switchFavorite(true)
            } else {
                callback?.switchFavorite(false)
            }
        }

        // Null inputs fall back to an empty string, GONE, bg_coupon_01 or colour 0, and the coupon
        // is a fixed placeholder YLCoupon.
        val cell = YLCouponDetailCell(
                coupon = YLCoupon(null, null, false, 0L, 0L, false)
                , imageUrl = imageUrl ?: ""
                , imageVisibility = coverImageVisibility
                , imageResourceId = imageResourceId ?: R.drawable.bg_coupon_01
                , imageResourceVisibility = coverImageDefaultVisibility
                , title = title ?: ""
                , titleVisibility = eventLabelVisibility
                , favoriteVisibility = favoriteVisibility ?: View.GONE
                , designConfig = YLCouponDetailCell.DesignConfig(
                    titleBackgroundColor = titleBackgroundColor ?: 0
                    , titleColor = titleColor ?: 0
                    , imageTitleColor = imageTitleColor ?: 0
                )
        )
        // The expiration, use and countdown areas start hidden and empty; closeVisibility is the
        // one visibility taken as-is from the caller.
        cell.expirationContainerVisibility.value = View.GONE
        cell.expirationDate.value = ""
        cell.usedDate.value = ""
        cell.useButtonVisibility.value = View.GONE
        cell.countdownRemain.value = ""
        cell.countdownContainerVisibility.value = View.GONE
        // 閉じるボタンの表示有無は呼び出し元から指定する
        cell.closeVisibility.value = closeVisibility
        couponData.value = cell
    }

    /**
     * Disposes only a live request; a null or already disposed handle is left alone.
     */
    fun disposeRequest() {
        if (pendingRequest == null || pendingRequest?.isDisposed == true) {
        } else {
            pendingRequest?.dispose()
        }
    }

    /**
     * 表示の更新をキャンセルする
     */
    fun cancelCountdown() {
        // Same guard as disposeRequest, applied to the timer handle.
        if (countdownDisposable == null || countdownDisposable?.isDisposed == true) {
        } else {
            countdownDisposable?.dispose()
        }
    }

    fun onCloseClick() {
        callback?.finish()
    }

    fun onCopyClick() {
        // Copies only when a coupon code exists; with a null code no message is shown either.
        couponData.value?.couponCode?.let { code ->
            YLStringUtil.copyToClipboard(getApplication(), code)
            callback?.showCopyMessage()
        }
    }

    fun onDestroyView() {
        // ネットワークアクセスを停止する
        disposeRequest()
        // タイマー表示のアップデートも停止する
        cancelCountdown()
    }

    /**
     * Errors from reading the current state go to an empty consumer, so nothing is stored or shown
     * for them here.
     */
    fun onFavoriteClick() {
        // お気に入り状態のトグル処理
        couponData.value?.let { cell ->
            // The current state is read first; DialogAndFavoriteConsumer stores its inverse.
            cell.coupon.isFavorite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DialogAndFavoriteConsumer(cell, this), Functions.emptyConsumer<Throwable>())
        }
    }

    /**
     * Cancelling resets the two-step flow so the next onUseClick shows the confirmation again;
     * useButtonEnabled is not touched here.
     */
    fun onNotUseClick() {
        // 確認表示済の場合
        if (confirmationShown) {
            callback?.hideConfirmation()
        }
        // フラグを初期化
        confirmationShown = false
    }

    /**
     * The first accepted tap shows the confirmation. The next accepted tap opens the QR reader,
     * uses the coupon directly when autoUse is set, or hands off to the screen. Each accepted tap
     * clears useButtonEnabled, so later taps do nothing until it is set true again.
     */
    fun onUseClick() {
        // 有効フラグを監視し、複数実行を防ぐ
        if (useButtonEnabled) {
            // 無効化
            useButtonEnabled = false

            // 確認を表示済みの場合
            if (confirmationShown) {
                // QR認証の場合
                if (qrCodeRequired) {
                    callback?.showQrCodeReader()
                }
                // QR認証なしの場合
                else {
                    if (autoUse) {
                        useCoupon()
                    } else {
                        callback?.useCoupon()
                    }
                }
            }
            // 確認が未表示の場合
            else {
                callback?.showConfirmation()
            }
            confirmationShown = true
        }
    }

    /**
     * The analytics event is sent whether the link opened in full screen or was redirected, with
     * empty strings when no coupon ID or title is known.
     */
    fun onWebLinkClick(activity: Activity, webLink: YLCouponDetailCell.WebLink) {
        // 表示可能な画面があればフルスクリーンで開き、無ければリダイレクトする
        val destinationFragment = router.resolveFragment(activity, webLink.href, webLink.type)
        destinationFragment?.let {
            FullScreenFragmentActivity.start(
                activity,
                it,
                FullScreenFragmentActivity.TransitionAnimation.Slide()
            )
        } ?: router.redirect(activity, webLink.href, webLink.type)
        val application = activity.application
        val id = couponData.value?.coupon?.id ?: ""
        val title = couponData.value?.title ?: ""
        YLAnalytics.sendEventForCouponDetailWebLinkTapped(application, id, title, webLink.label)
    }

    fun reloadData() {
        // Connectivity is read before the request starts and is handed to the success consumer
        // along with this ViewModel.
        val isOnline = YLNetworkUtil.isOnline(getApplication())
        requestUrl?.let {
            // Stored so disposeRequest can cancel it; with a null requestUrl nothing is requested
            // and the previous handle stays.
            pendingRequest = couponUseCase.reloadData(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelDataConsumer(isOnline, this), CouponDetailConsumer(this, 1))
        }
    }

    /**
     * A null coupon ID is sent as an empty string. The subscription is not kept in pendingRequest,
     * so disposeRequest does not reach it.
     */
    fun useCoupon() {
        couponData.value?.let { cell ->
            cell.coupon?.let { coupon ->
                val id = coupon.id ?: ""
                // On success DispatchTask marks the coupon used and publishes the used event; on
                // failure the button is enabled again so the user can retry.
                couponUseCase.useCoupon(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DispatchTask(this, coupon), CouponDetailConsumer(this, 0))
            }
        }
    }

    fun useQrCoupon(url: String) {
        // The QR payload must be a URL whose fragment carries the code: for path "/A" and fragment
        // "B", the coupon ID must contain "/A", and qrCodeValue becomes the ID, a hyphen and "B".
        val uri = Uri.parse(url)
        val value = uri.fragment
        if (value.isNullOrEmpty()) {
            callback?.showInvalidQrMessage()
        } else {
            val couponId = couponData.value?.coupon?.id
            val uriPath = uri.path
            // Any missing piece (no path, no loaded coupon ID, or an ID that does not contain the
            // path) is treated as an invalid QR code.
            if (uriPath.isNullOrEmpty() || couponId == null || !couponId.contains(uriPath)) {
                callback?.showInvalidQrMessage()
            } else {
                qrCodeValue = "$couponId-$value"
                // The same autoUse split as in onUseClick: call the use case now, or hand off to
                // the screen's useCoupon.
                if (autoUse) {
                    useCoupon()
                } else {
                    callback?.useCoupon()
                }
            }
        }
    }
}
