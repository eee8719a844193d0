/*
 * Wraps a YLBillingClient so one object can act as a Play Billing purchase listener and as the
 * body of several RxJava sources. The Completable body ends the underlying billing connection. The
 * Observable body chains the client's ready check through ServiceConnectedMapper into
 * PurchasesResultConsumer. run closes the wrapper and blocks until that finishes. Only the Single
 * body reads kind, choosing to connect, fail with a localized billing message, or gather current
 * purchases.
 */
package app.callbacks2

import app.billing.rx.PurchasesResultConsumer
import app.billing.rx.ServiceConnectedMapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import li.yapp.sdk.R
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.support.YLBillingClient.YLBillingClientException
import li.yapp.sdk.support.YLBillingClient.YLBillingClientResultType
import li.yapp.sdk.support.YLBillingClientStartConnectionListener
import java.util.Objects

class BillingClientAction : Action, CompletableOnSubscribe, ObservableOnSubscribe<String>, PurchasesUpdatedListener, SingleOnSubscribe<Any> {
    private val kind: Int
    private val billingClient: YLBillingClient

    constructor(billingClient: YLBillingClient, kind: Int) {
        this.kind = kind
        this.billingClient = billingClient
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Objects.toString(purchases)
        // Maps the billing library's response code onto the SDK result type, and every code not
        // listed becomes ERROR. Because of the safe call, nothing is forwarded when no updates
        // listener is set.
        billingClient.updatesListener?.onPurchaseUpdated(when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> YLBillingClientResultType.OK
            BillingClient.BillingResponseCode.USER_CANCELED -> YLBillingClientResultType.USER_CANCELED
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> YLBillingClientResultType.ITEM_ALREADY_OWNED
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> YLBillingClientResultType.ITEM_NOT_OWNED
            else -> YLBillingClientResultType.ERROR
        }, purchases)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        billingClient.billingClient.endConnection()
        // Completes as soon as endConnection returns, without waiting for any callback.
        emitter.onComplete()
    }

    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            // The same consumer type is built with 0 for the success path and 1 for the error
            // path. Any exception thrown while building or subscribing the chain goes to the
            // emitter instead of escaping subscribe.
            billingClient.isReady().flatMap(ServiceConnectedMapper(billingClient, 0)).subscribe(PurchasesResultConsumer(emitter, 0), PurchasesResultConsumer(emitter, 1))
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            7 -> {
                val connected = billingClient.connected
                // When already connected, the Single succeeds at once with true. Otherwise the
                // emitter is handed to YLBillingClientStartConnectionListener, and this method
                // emits nothing itself.
                if (connected) {
                    emitter.onSuccess(connected)
                } else {
                    billingClient.billingClient.startConnection(YLBillingClientStartConnectionListener(billingClient, emitter))
                }
            }
            10 -> emitter.onError(YLBillingClientException(billingClient.activity.getString(R.string.in_app_billing_restore_error_message)))
            13 -> emitter.onError(YLBillingClientException(billingClient.activity.getString(R.string.in_app_billing_check_error_message)))
            14 -> try {
                // The map is keyed by SKU type. INAPP is always queried, and SUBS only when
                // subscription support reports OK, so the map holds one or two entries. A throw
                // from either query fails the Single.
                val purchaseList = mutableMapOf<String, Purchase.PurchasesResult>()
                billingClient.billingClient.queryPurchases(BillingClient.SkuType.INAPP).also { result ->
                    purchaseList.put(BillingClient.SkuType.INAPP, result)
                }
                if (billingClient.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient.billingClient.queryPurchases(BillingClient.SkuType.SUBS).also { result ->
                        purchaseList.put(BillingClient.SkuType.SUBS, result)
                    }
                }
                emitter.onSuccess(purchaseList)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
            else -> {
        // Any kind other than 7, 10, 13 and 14 fails with the purchase error message.
        emitter.onError(YLBillingClientException(billingClient.activity.getString(R.string.in_app_billing_purchase_error_message)))
    }
        }
    }

    override fun run() {
        // blockingAwait holds the calling thread until close completes and rethrows any error
        // close reports.
        billingClient.close().blockingAwait()
    }
}
