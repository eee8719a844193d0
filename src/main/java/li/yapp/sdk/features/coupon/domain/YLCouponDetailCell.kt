/*
 * Holds one coupon's display state for data binding. The constructor fields are plain vars that
 * are set in place, while the body holds MutableLiveData for values pushed while the screen is
 * shown. DesignConfig splits its colours the same way. Only constructor fields count in equals,
 * hashCode, toString and copy. Two cells with equal settings are therefore equal whatever their
 * LiveData hold, and copy() starts with new, empty LiveData members.
 */
package li.yapp.sdk.features.coupon.domain

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import java.util.Date
import li.yapp.sdk.util.YLISO8601Date

/**
 * The coupon of the detail screen. The constructor fields hold the values fixed when the feed is
 * read; the LiveData members hold the values that change while the screen is shown (countdown,
 * use state).
 */
data class YLCouponDetailCell(
    var coupon: YLCoupon, // クーポンの設定
    var margin: Int = 0, // 左右余白
    var imageUrl: String = "", // クーポン画像のURL
    var imageVisibility: Int = View.GONE,
    var imageResourceId: Int = 0, // 画像がないときの既定の背景画像
    var imageResourceVisibility: Int = View.GONE,
    var title: String = "",
    var titleVisibility: Int = View.GONE,
    var favoriteVisibility: Int = View.GONE,
    var expiration: YLISO8601Date? = null, // 有効期限
    var expirationLabel: String = "", // 有効期限のラベル
    var expirationLabelVisibility: Int = View.GONE,
    var expirationDateVisibility: Int = View.GONE,
    var isUsed: Boolean = false,
    var usedLabelVisibility: Int = View.GONE, // 使用済み・期限切れ表示
    var usedDateVisibility: Int = View.GONE,
    var confirmationTitle: String = "",
    var confirmationSubTitle: String = "",
    var confirmationMessage: String = "",
    var useButtonText: String = "",
    var cancelButtonText: String = "",
    var isCountdown: Boolean = false, // カウントダウンクーポンか否か
    var isCountdownStarted: Boolean = false, // カウントダウンが始まっているか否か
    var useDate: Date? = null, // 使用処理を行った日時
    var countdownTime: Int = -1, // カウントダウンの秒数（-1 は時間制限なし）
    var countdownRemainTime: Int = 0, // カウントダウンの残り秒数
    var countdownRemainVisibility: Int = View.GONE,
    var nowDate: Date? = null, // クーポン取得APIの実行日時
    var barcodeImageUrl: String = "",
    var barcodeVisibility: Int = View.GONE,
    var dividerVisibility: Int = View.GONE,
    var couponCode: String = "",
    var couponCodeVisibility: Int = View.GONE,
    var isQrCoupon: Boolean = false, // QRコードで使用するクーポンか否か
    var useButtonEnabled: Boolean = true,
    var webLinks: List<WebLink> = emptyList(),
    var designConfig: DesignConfig = DesignConfig()
) {

    // for data
    val expirationContainerVisibility: MutableLiveData<Int> = MutableLiveData()
    // Like every LiveData member here, this is created with no value, so its value reads null and
    // observers get no callback until something sets it. It holds text, while the expiration field
    // holds the date itself.
    val expirationDate: MutableLiveData<String> = MutableLiveData()
    val usedDate: MutableLiveData<String> = MutableLiveData()
    val usedLabelText: MutableLiveData<String> = MutableLiveData()
    val useButtonVisibility: MutableLiveData<Int> = MutableLiveData()
    val useButtonAlpha: MutableLiveData<Float> = MutableLiveData()
    val useButtonElevation: MutableLiveData<Float> = MutableLiveData()
    // Holds a String, while countdownRemainTime holds the remaining seconds as an Int.
    val countdownRemain: MutableLiveData<String> = MutableLiveData()
    val countdownContainerVisibility: MutableLiveData<Int> = MutableLiveData()
    val startDateWaitTextVisibility: MutableLiveData<Int> = MutableLiveData()
    val closeVisibility: MutableLiveData<Int> = MutableLiveData()

    /** The layout names the default image and its visibility after the text-only cover. */
    val textOnlyImageId: Int
        get() = imageResourceId
    // Has no field of its own and follows imageResourceVisibility, so setting that var also
    // changes what this returns.
    val textOnlyImageVisibility: Int
        get() = imageResourceVisibility

    /**
     * A link button under the coupon.
     */
    data class WebLink(
        val label: String,
        val href: Uri,
        val type: String
    )

    // The colour settings of one cell; every Int defaults to 0 until it is set. The cell's default
    // argument builds a new DesignConfig for each cell, but copy() hands the same instance to the
    // copy. Changing a field through either cell therefore changes both.
    data class DesignConfig(
        var containerBackgroundColor: Int = 0, // クーポンエリアの背景色
        var titleBackgroundColor: Int = 0, // タイトルの背景色
        var titleColor: Int = 0, // タイトルのテキスト色
        var imageTitleColor: Int = 0, // 画像がないときのタイトルのテキスト色
        var favoriteIconColorFilter: Int = 0, // お気に入りアイコンの色
        var confirmationTextColor: Int = 0, // 使用確認のテキスト色
        var expirationLongDateColor: Int = 0, // 有効期限の日付のテキスト色
        var expirationShortDateColor: Int = 0, // 有効期限の短いテキスト表記の色
        var usedLabelColor: Int = 0, // 使用済み表示のテキスト色
        var expirationLabelColor: Int = 0, // 有効期限のラベルのテキスト色
        var useButtonBackgroundColor: Int = 0,
        var useButtonTextColor: Int = 0,
        var confirmationNoticeColor: Int = 0, // 使用確認の注意書きのテキスト色
        var startDateWaitTextColor: Int = 0, // 利用開始前のテキスト色
        var countdownCopyColor: Int = 0, // クーポンコードのコピー表示の色
        var countdownCouponCodeColor: Int = 0, // クーポンコードのテキスト色
        var countdownLongTimeColor: Int = 0, // カウントダウンの残り時間の色
        var countdownShortTimeColor: Int = 0, // カウントダウン終了時の残り時間の色
        var usedDateColor: Int = 0, // 使用日時のテキスト色
        var webLinkButton: List<WebLinkButton> = emptyList()
    ) {
        // for binding
        val expirationDateColor: MutableLiveData<Int> = MutableLiveData()
        /**
         * Like the cell's LiveData, these two stay outside equals and copy. The Int fields above
         * are fixed values, while these two can change while bound.
         */
        val countdownTimeColor: MutableLiveData<Int> = MutableLiveData()

        /** The layout names the no-image title colour after the text-only cover. */
        val titleNoImageColor: Int
            get() = imageTitleColor

        /** The expiration and coupon areas lie on the same card as the use container. */
        val expirationBackgroundColor: Int
            get() = containerBackgroundColor

        /**
         * Its vals cannot be reassigned, so restyling a button means replacing the webLinkButton
         * list.
         */
        data class WebLinkButton(
            val backgroundColor: Int,
            val textColor: Int
        )
    }
}
