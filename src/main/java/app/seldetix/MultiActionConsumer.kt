/*
 * Dispatches RxJava values to one of six handlers, chosen by which public constructor built the
 * instance. Each constructor stores a kind code and three captured arguments. accept casts those
 * arguments back and pairs them with the emitted value. The handlers cover these cases: a coupon
 * countdown tick, rolling back a failed favorite change in the list or detail view, falling back
 * when a custom tab fails to reload, starting a purchase once the billing connection result is
 * known, and checking contributors against an activation code. The value type emitted must match
 * the kind, or the cast in accept throws.
 */
package app.seldetix

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import li.yapp.sdk.R
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.YLContributor
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.util.YLUri
import li.yapp.sdk.view.custom.YLSwipeRefreshWebView
import app.callbacks.MultiCallback
import app.coupon.consumers.CouponViewModelConsumer

class MultiActionConsumer : Consumer<Any> {

    /**
     * Kind 0 expects Long ticks. The same remain counter is decremented on every tick, so it
     * carries the countdown state between calls.
     */
    constructor(remain: Ref.IntRef,
                cell: YLCouponCell,
                application: Application) : this(0, remain, cell, application)

    /**
     * Kind 2 stores isFavorite first and cell second, which is the reverse of the parameter order,
     * so accept reads them back swapped.
     */
    constructor(cell: YLCouponCell, isFavorite: Boolean, viewModel: YLCouponViewModel) :
            this(2, isFavorite, cell, viewModel)

    constructor(viewModel: YLCouponDetailViewModel, isFavorite: Boolean,
                cell: YLCouponDetailCell) :
            this(1, viewModel, isFavorite, cell)

    internal constructor(fragment: YLCustomDetailFragment, activity: Activity,
                webView: YLSwipeRefreshWebView) :
            this(3, fragment, activity, webView)



    /**
     * Kind 4 expects a Boolean that tells whether the billing service connected.
     */
    constructor(skuDetailsList: List<SkuDetails>, billingClient: YLBillingClient,
                sku: String
    ) : this(4, skuDetailsList, billingClient, sku)

    /**
     * Kind 5 expects a Boolean that tells whether the item was already purchased.
     */
    constructor(
        result: (Boolean, String?) -> Unit,
        contributors: List<YLContributor>,
        activationCode: String
    ) : this(5, result, contributors, activationCode)

    /**
     * Any kind other than 0 to 4 falls through to checkContributor, but only the constructors
     * above set it, and they use 0 to 5.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?


    private constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }



    /**
     * Every branch uses unchecked casts, so a value or stored argument of the wrong type fails
     * with ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) = when (kind) {
            0 -> updateCountdown(first as Ref.IntRef,
                second as YLCouponCell,
                third as Application,
                value as Long)
            1 -> onCouponDetailFavoriteError(first as YLCouponDetailViewModel,
                second as Boolean,
                third as YLCouponDetailCell,
                value as Throwable)
            // Reads second as the cell and first as the flag, matching the swapped storage of kind
            // 2.
            2 -> onCouponFavoriteError(second as YLCouponCell,
                first as Boolean,
                third as YLCouponViewModel,
                value as Throwable)
            3 -> onReloadDataError(first as YLCustomDetailFragment,
                second as Activity,
                third as YLSwipeRefreshWebView,
                value as Throwable)
            4 -> launchPurchase(first as List<SkuDetails>,
                second as YLBillingClient,
                third as String,
                value as Boolean)
            else -> checkContributor( first as (Boolean, String?) -> Unit,
                second as List<YLContributor>,
                third as String,
                value as Boolean)
    }

    // Called once per countdown tick; the tick value itself is not used.
    fun updateCountdown(remain: Ref.IntRef, cell: YLCouponCell,
            application: Application, tick: Long) {

        // Decrements before formatting, so the first tick already shows one second less. Example:
        // 90061 becomes 90060, which gives days 1, hours 1, minutes 1 and seconds 0.
        remain.element -= 1
        val remainingSeconds: Int = remain.element

        val days : Int   = (remainingSeconds / 86400)
        val hours : Int  = (remainingSeconds / 3600 % 24)
        val minutes : Int= (remainingSeconds / 60 % 60)
        val seconds : Int= (remainingSeconds % 60 )
        // Zero still renders as 0:0:0 in the hours format. The coupon is used and the countdown
        // stopped only on the following tick, when the value drops below zero.
        if (remainingSeconds < 0) {
            cell.callback?.useCoupon(cell)
            cell.stopCountdown()
        } else {
            // Days are above zero only from 86400 seconds upward. Below that, the hours format and
            // the short-date colour apply.
            if (days > 0) {
                cell.expirationDate.setValue(application.getString(R.string.coupon_remain_days, days))
                cell.designConfig.expirationDateColor.setValue(cell.designConfig.expirationLongDateColor)
            } else {
                cell.expirationDate.setValue(application.getString(R.string.coupon_remain_hours, hours, minutes, seconds))
                cell.designConfig.expirationDateColor.setValue(cell.designConfig.expirationShortDateColor)
            }
        }
    }

    fun onCouponFavoriteError(
        cell : YLCouponCell,
        isFavorite: Boolean,
        viewModel: YLCouponViewModel,
        error: Throwable) {

        "[coupon][error] error.message=" + error.message
        // On error, writes the previous favorite state back to the coupon. The result goes to
        // MultiCallback and to CouponViewModelConsumer with argument 1, and the error message is
        // then shown.
        cell.coupon.setFavorite(isFavorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiCallback(viewModel),
                CouponViewModelConsumer(viewModel, 1))
        viewModel.callback?.showFavoriteErrorMessage() }


    fun onCouponDetailFavoriteError(
        viewModel: YLCouponDetailViewModel,
        isFavorite: Boolean,
        cell: YLCouponDetailCell,
        error: Throwable
    ) {
        "[coupon][error] error.message=" + error.message
        // Reverts the favorite switch in the UI before persisting the reverted state. The persist
        // call is subscribed with no handlers, so its result and errors are not observed.
        viewModel.callback?.switchFavorite(isFavorite)
        cell.coupon.setFavorite(isFavorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        viewModel.callback?.showFavoriteErrorMessage()
    }

    internal fun onReloadDataError(
        fragment: YLCustomDetailFragment,
        activity: Activity,
        webView: YLSwipeRefreshWebView,
        error: Throwable
    ) {
var isHandled = false
        // Before reporting the error, checks whether the tab link is an API-host URL whose path
        // starts with /api/tab/custom. If it also has a non-empty url query parameter, that URL is
        // loaded directly with the extra headers.
        val link = fragment.tabbarLink._href
        var ylUri = YLUri(activity, link)
        if (ylUri.isApiHost) {
            if (ylUri.httpUrl != null && ylUri.httpUrl?.encodedPath?.startsWith("/api/tab/custom") == true) {
                val url = ylUri.httpUrl?.queryParameter("url")
                if (!url.isNullOrEmpty()) {
                   fragment.loadUrl(activity, webView, url, YLCustomDetailFragment.getExtraHeaders(activity, url))
                   isHandled = true
                }
            }
        }
        // The reload error snackbar appears only when that direct-load fallback did not run.
        if (!isHandled) {
            val message: String? = error.message

            "[reloadData] e.getMessage()=$message"
           fragment.showReloadDataErrorSnackbar()
        }

    }

    fun launchPurchase(
        skuDetailsList: List<SkuDetails>,
        billingClient: YLBillingClient,
        sku: String,
        serviceConnected: Boolean):

        Unit {

        "[queryPurchase][startConnection][onSuccess]" +
                " serviceConnected=$serviceConnected"

        // Takes the first SkuDetails whose sku equals the requested one, or null if none matches.
        val skuDetails = skuDetailsList.firstOrNull { it.sku == sku }

        if (serviceConnected && skuDetails != null) {
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            billingClient.billingClient.launchBillingFlow(billingClient.activity, flowParams)
        } else {
            // A disconnected service and an unknown sku both report ERROR with an empty purchase
            // list.
            billingClient.updatesListener?.onPurchaseUpdated(
                YLBillingClient.YLBillingClientResultType.ERROR, emptyList()
            )
        }
    }


    fun checkContributor(result : (Boolean, String?) -> Unit,
            contributors: List<YLContributor>,
            activationCode: String,
            isPurchased: Boolean
    ): Unit {

        // An item that is already purchased reports false without scanning the contributors.
        if (isPurchased) {
            result(false, null)
            return
        } else {
            var isContributor = false

            // A contributor matches when its name is non-empty and its uri contains the activation
            // code. The loop checks every entry, and one match is enough; an empty list yields
            // false.
            contributors.forEach { contributor ->
                if (!contributor.name.isNullOrEmpty() && contributor.uri?.contains(
                        activationCode) == true) {
                    isContributor = true
                }
            }
            result(isContributor, null)
        }

    }

}
