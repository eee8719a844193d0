/*
 * Wraps two billing requests as Single sources, chosen by the public constructor used. The first
 * queries SKU details for a list of SKU strings and a type, with MultiCallback holding the emitter
 * as the async listener. The second registers a YLBillingClientPurchaseListener holding the
 * emitter on the billing client, then waits for isReady on a computation thread and runs
 * MultiActionConsumer on the main thread. Readiness errors go to ErrorForwarder with index 2.
 */
package app.billing.rx

import app.callbacks.MultiCallback
import app.seldetix.MultiActionConsumer
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.android.billingclient.api.SkuDetails
import li.yapp.sdk.support.YLBillingClientPurchaseListener
import li.yapp.sdk.support.YLBillingClient

/**
 * Being private, this constructor keeps caseIndex matched to what skus holds: 0 for SKU strings, 1
 * for SKU details.
 */
class SkuQuerySubscriber private constructor(
        private val caseIndex: Int,
        private val skus: List<*>,
        private val type: String,
        private val billingClient: YLBillingClient
) : SingleOnSubscribe<Any?> {

    constructor(skus: List<String>, type: String, billingClient: YLBillingClient) : this(0, skus, type, billingClient)

    // for the purchase query, skus holds the sku details list and type the sku
    constructor(billingClient: YLBillingClient, skus: List<*>, type: String) : this(1, skus, type, billingClient)

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (caseIndex) {
            0 -> {
                try {
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                    // The builder is changed in place, so build() below picks up the list and type
                    // set here.
                    skuDetailsParams
                            .setSkusList(skus as List<String>)
                            .setType(type)
                    billingClient.billingClient.querySkuDetailsAsync(skuDetailsParams.build(), MultiCallback(emitter))
                } catch (throwable: Throwable) {
                    // Catches failures raised while building the request or starting the query.
                    emitter.onError(throwable)
                }
            }
            else -> {
                try {
                    // The listener is set before the readiness chain starts, so it is already in
                    // place when MultiActionConsumer runs.
                    billingClient.updatesListener = YLBillingClientPurchaseListener(billingClient, emitter as SingleEmitter<YLBillingClient.YLPurchaseResult>, skus as List<SkuDetails>, type)
                    billingClient.isReady()
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(MultiActionConsumer(skus as List<SkuDetails>, billingClient, type), ErrorForwarder(emitter, 2))
                } catch (throwable: Throwable) {
                    emitter.onError(throwable)
                }
            }
        }
    }
}
