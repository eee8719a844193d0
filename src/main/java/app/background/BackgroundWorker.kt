/*
 * Bundles the arguments of one of eight background jobs into a single object that RxJava and
 * Google Play callback interfaces can call. Each constructor stores its arguments in target, data
 * and extra and sets kind to a code from 0 to 7. The callback that fires casts those fields back
 * to that constructor's types, so an instance must only be passed to its matching interface, or a
 * ClassCastException follows. Only the two subscribe methods branch on kind.
 */
package app.background

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callbacks.MultiCallback
import app.callbacks2.LoggingConsumer
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.analytics.constants.YLAnalyticsScreen
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.core.presentation.ReviewDialogManager
import li.yapp.sdk.features.coupon.data.YLCouponLocalDataSource
import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.redirect.data.YLRedirectRepository
import li.yapp.sdk.fragment.YLPDFFragment
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.support.YLFirebase
import li.yapp.sdk.util.YLNetworkUtil
import okhttp3.Request

class BackgroundWorker : CompletableOnSubscribe, OnCompleteListener<ReviewInfo>,
    SingleOnSubscribe<Any>, YLNetworkUtil.OnDownloadPDF, AcknowledgePurchaseResponseListener,
    com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult> {
    /**
     * Each callback casts these back to the types its constructor stored; kind 4, for example,
     * holds the redirect repository, the URL and the query map in target, data and extra.
     */
    val target: Any
    val data: Any?
    val extra: Any?
    val kind: Int
    /**
     * Kind 0: screen tracking with a Context, where the Completable subscribe casts title and id
     * to non-null String.
     */
    constructor(con: Context, title: String?, id: String?) {
        kind = 0
        target = con
        data = title
        extra = id
    }

    /**
     * Kind 2: the review info callback launches the review flow on this activity and then notifies
     * the dialog manager.
     */
    internal constructor(manager: ReviewManager, act: Activity, dialogManager: ReviewDialogManager) {
        kind = 2
        target = manager
        data = act
        extra = dialogManager
    }

    /**
     * Kind 6: purchase acknowledgement, where errorResult is the value emitted whenever the
     * response code is not OK.
     */
    constructor(
        e: SingleEmitter<YLBillingClient.YLPurchaseResult>,
        purchase: Purchase,
        errorResult: YLBillingClient.YLPurchaseResult
    ) {
        kind = 6
        target = e
        data = purchase
        extra = errorResult
    }

    /**
     * Kind 7: token registration; a null or empty activation code is looked up again when the
     * callback runs.
     */
    constructor(
        activationCode: String?,
        context: Context,
        requestCacheObservable: RequestCacheObservable
    ) {
        kind = 7
        target = context
        data = activationCode
        extra = requestCacheObservable
    }

    /**
     * Kind 1: popup screen tracking; its parameter order differs from the kind 0 constructor,
     * which keeps the two overloads apart.
     */
    constructor(title: String?, id: String?, act: Activity) {
        kind = 1
        target = act
        data = title
        extra = id
    }

    /**
     * Kind 3 builds a coupon and kind 4 looks up a redirect, both in the Single subscribe.
     */
    constructor(ds: YLCouponLocalDataSource, entry: YLCouponJSON.Entry, date: Date) {
        kind = 3
        target = ds
        data = entry
        extra = date
    }

    constructor(repo: YLRedirectRepository, url: String, queryMap: Map<String, String>) {
        kind = 4
        target = repo
        data = url
        extra = queryMap
    }

    /**
     * Kind 5: PDF display after download, where contentType decides below whether a back stack
     * entry is added.
     */
    constructor(listener: YLCustomDetailFragment.MyDownloadListener, url: String?, contentType: String?) {
        kind = 5
        target = listener
        data = url
        extra = contentType
    }

    /**
     * 画面解析データ送信
     */
    @Throws(Exception::class)
    override fun subscribe(emitter: CompletableEmitter) {
        // Every kind but 0 takes the popup branch and casts target to Activity, so only kinds 0
        // and 1 should be subscribed here.
        when (kind) {
            0 -> {
                YLAnalytics.sendScreenTrackingAll(
                    target as Context,
                    YLAnalyticsScreen.FORM2,
                    data as String,
                    extra as String
                )
                emitter.onComplete()
            }
            else -> {
                // With title "Help" and id "42" the screen is sent as "Help（ポップアップ）" with id
                // "42（ポップアップ）"; a null title stays null, while a null id becomes "null（ポップアップ）"
                // through the string template.
                val title = data as String?
                val id = extra as String?
                YLAnalytics.sendScreenTrackingAll(
                    target as Activity,
                    YLAnalyticsScreen.POPUP_BIO,
                    if (title != null) "${title}（ポップアップ）" else null,
                    "${id}（ポップアップ）"
                )
                emitter.onComplete()
            }
        }
    }

    /**
     * The Single always ends with onSuccess, never onError: an OK response yields a new
     * ITEM_ACKNOWLEDGE result holding only this purchase, and any other code yields the stored
     * errorResult.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val emitter = target as SingleEmitter<YLBillingClient.YLPurchaseResult>
        val purchase = data as Purchase
        val errorResult = extra as YLBillingClient.YLPurchaseResult
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val updatedResult =
                YLBillingClient.YLPurchaseResult(
                    YLBillingClient.YLBillingClientResultType.ITEM_ACKNOWLEDGE,
                    listOf(
                        purchase
                    ), null
                )
            emitter.onSuccess(updatedResult)
        } else {
            emitter.onSuccess(errorResult)
        }
    }

    /**
     * レビューダイアログ表示
     */
    override fun onComplete(task: com.google.android.play.core.tasks.Task<ReviewInfo>) {
        val manager = target as ReviewManager
        val act = data as Activity
        val dialogManager = extra as ReviewDialogManager
        // Only a successful request launches the review flow; when it fails, the dialog manager is
        // never notified.
        if (task.isSuccessful) {
            val reviewInfo: ReviewInfo = task.result
            // The review dialog is shown by the review flow; it completes at once when there is
            // nothing to show.
            val flowTask = manager.launchReviewFlow(act, reviewInfo)
            // The dialog manager callback is attached in both cases, whether the flow ended at
            // once or waits for the dialog.
            flowTask.addOnCompleteListener(MultiCallback(dialogManager))
        } else {
            task.exception
        }
    }

    /**
     * Calls clear() on the data source's coupon manager before buildCoupon, passing the data
     * source's own context, and emits the built coupon as the Single's only value.
     */
    private fun emitCoupon(e: SingleEmitter<Any>) {
        val ds = target as YLCouponLocalDataSource
        val entry = data as YLCouponJSON.Entry
        val date = extra as Date
        ds.couponManager.clear()
        val coupon =
            ds.couponManager.buildCoupon(ds.context, entry, date)
        e.onSuccess(coupon)
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Kind 3 builds a coupon; every other kind is handled as a redirect lookup and cast to
        // match.
        when (kind) {
            3 -> emitCoupon(emitter)
            else -> {
                val repository = target as YLRedirectRepository
                val url = data as String
                val queryMap = extra as Map<String, String>
                // The result of execute() is emitted unchanged; any exception it throws leaves
                // subscribe, which is declared to throw.
                emitter.onSuccess(repository.service.requestRedirectLocation(url, queryMap).execute())
            }
        }
    }

    override fun onDownload(file: File) {
        val listener = target as YLCustomDetailFragment.MyDownloadListener
        val url = data as String
        val contentType = extra as String?
        listener.fragment.hideProgressDialog()

        // フラグメントの表示
        val fragment: Fragment = YLPDFFragment()

        //引数の設定
        val arguments = Bundle()
        arguments.putString("path", file.path)
        arguments.putBoolean("deleteOnDestroy", false)
        fragment.arguments = arguments
        // requireParentFragment throws IllegalStateException when the listener's fragment has no
        // parent, and the PDF fragment replaces whatever is in content_fragment of the parent's
        // child manager.
        val transaction =
            listener.fragment.requireParentFragment().childFragmentManager.beginTransaction()
        transaction.replace(R.id.content_fragment, fragment)
        // A back stack entry is added only when contentType is known and differs from url:
        // "doc.pdf" with "application/pdf" adds one, while a null contentType, or one equal to the
        // url, does not.
        if (url != contentType && contentType != null) {
            transaction.addToBackStack(null)
        }
        transaction.commit()

        // PDFフラグメント表示済み
        listener.fragment.setPdfFragmentCalled()
    }

    override fun onComplete(task: Task<InstanceIdResult>) {
        var code = data as String?
        val context = target as Context
        val requestCacheObservable = extra as RequestCacheObservable
        // The steps must pass in turn: a successful task, a non-empty token, a non-empty
        // activation code and a non-empty request URL. The first one that fails ends the callback
        // without sending a request.
        if (task.isSuccessful) {
            "[instanceId][onComplete] task=$task"
            val result = task.result
            val token = result?.token
            if (token == null || token.isEmpty()) "[instanceId][onComplete] token=$token" else {
                // A null or empty code from the constructor falls back to the code held by
                // YLActivationCodeManager.
                if (code == null || code.isEmpty()) code =
                    YLActivationCodeManager.getInstance(context).activationCode
                if (code == null || code.isEmpty()) "[instanceId][onComplete] code=$code" else {
                    var urlString: String? = null
                    // buildRequestUrl may return null, which leaves urlString null; an empty
                    // string from toString() is rejected by the next check as well.
                    YLFirebase.buildRequestUrl(context, token)?.run {
                        urlString = this.toString()
                    }
                    if (urlString == null || urlString!!.isEmpty()) "[instanceId][onComplete] urlString=$urlString" else {
                        "[sendToken] token=$token"
                        // The GET request is subscribed on the computation scheduler, and its
                        // outcome goes to the LoggingConsumer success and error handlers on the
                        // main thread.
                        requestCacheObservable.create(
                            Request.Builder().url(
                                urlString!!
                            ).get()
                        ).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                LoggingConsumer.sendTokenSuccessHandler,
                                LoggingConsumer.sendTokenErrorHandler
                            )
                    }
                }
            }
        } else "[instanceId][onComplete] task.exception.message=${task.exception?.message}"
    }
}
