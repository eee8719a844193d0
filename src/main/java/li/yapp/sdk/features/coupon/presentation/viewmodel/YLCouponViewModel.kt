/*
 * View model for a coupon list: it exposes the cells and the no-coupon visibility as LiveData and
 * acts as each cell's callback for favorites, redirects and use. Network and storage work runs on
 * the IO scheduler and results come back on the main thread. Screen actions such as navigation,
 * snackbars and registration go through the Callback the host assigns. reloadData does nothing
 * until requestUrl is set.
 */
package li.yapp.sdk.features.coupon.presentation.viewmodel

import android.app.Application
import android.util.Pair
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks2.DialogAndFavoriteConsumer
import app.callbacks2.ViewModelDataConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import li.yapp.sdk.R
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.domain.usecase.YLCouponUseCase
import li.yapp.sdk.util.YLNetworkUtil

class YLCouponViewModel(
    application: Application,
    private val useCase: YLCouponUseCase
): AndroidViewModel(application), YLCouponCell.Callback {

    val cells = MutableLiveData<List<YLCouponCell>>()

    val noCouponVisibility = MutableLiveData<Int>()

    var requestUrl: String? = null
    var callback: Callback? = null

    /**
     * Set by redirect when a transition animation starts; while it is true, redirect returns at
     * once, so repeated taps start no second transition.
     */
    var inAnimation = false

    companion object

    var feedTitle:String? = null
    init {
        noCouponVisibility.value = View.GONE
    }

    /**
     * Stops every cell's countdown; does nothing when no cells have been posted yet.
     */
    fun onDestroyView() {
        cells.value?.forEach { cell ->
            cell.stopCountdown()
        }
    }

    override fun switchFavorite(cell: YLCouponCell) {
        // The current state is read first; DialogAndFavoriteConsumer stores its inverse.
        cell.coupon.isFavorite()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DialogAndFavoriteConsumer(cell, this),
                { }
            )
    }

    /**
     * The registration check comes before the link check, so an unregistered user is sent to
     * registration even for a cell that has no link.
     */
    override fun redirect(v: View, cell: YLCouponCell) {
        if (inAnimation) {
            return
        }

        if (cell.needsRegistration) {
            val app = getApplication<Application>()
            if (!YLDefaultManager(app).registered) {
                callback?.startRegistrationActivity(cell)
                return
            }
        }

        if (v == null || cell.link._href.isNullOrEmpty()) {
            return
        }

        inAnimation = true
        callback?.startTransitionAnimation(v, cell)
    }

    /**
     * Updates the coupon and the cell's used-state LiveData locally before any server call, so the
     * mask and the used label show at once.
     */
    override fun useCoupon(cell: YLCouponCell) {
        val now = Date()
        cell.coupon.isUsed = true
        cell.coupon.setLastusedDate(now)

        val app = getApplication<Application>()
        val df = SimpleDateFormat(app.getString(R.string.coupon_used_date_format))
        cell.usedDate.value = df.format(now)

        cell.usedVisibility.value = View.VISIBLE
        cell.usedLabelText.value = cell.expiredText
        cell.maskVisibility.value = View.VISIBLE
        cell.designConfig.maskColor.value = cell.designConfig.maskUsedColor

        // Countdown coupons report their use separately
        if (!cell.isCountdownCoupon) {
            // A null coupon id is sent as an empty string, and the result and any error of this
            // call are dropped.
            useCase.useCoupon(cell.coupon.id ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { }
                )
        }
    }

    /**
     * Online state is read before the request and handed to ViewModelDataConsumer along with the
     * reloaded data; a failed request shows the error snackbar through the callback.
     */
    fun reloadData() {
        val isOnline = YLNetworkUtil.isOnline(getApplication())
        requestUrl?.let { requestUrl ->
            useCase.reloadData(requestUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ViewModelDataConsumer(isOnline, this),
                    { callback?.showErrorSnackbar() }
                )
        }
    }

    interface Callback {
        fun startRegistrationActivity(cell: YLCouponCell)
        fun startTransitionAnimation(v: View, cell: YLCouponCell)
        fun showCouponDetail(cell: YLCouponCell, vararg sharedElnemtInfo: Pair<View, String>)

        fun sendFavoriteEvent(couponId: String, couponTitle: String)

        fun updateFavorites()
        fun showFavoriteErrorMessage()
        fun showNetworkWarning()
        fun showErrorSnackbar()

        fun sendScreen(appTitle:String?, screenTitle:String?)
    }
}
