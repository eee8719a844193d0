/*
 * Runs one of three billing flows inside an RxJava Single, chosen by caseIndex. Each flow first
 * blocks on a chain of isReady followed by two BillingStepFunction steps, then checks every
 * returned purchase's signature with verifyPurchase2 and fails the Single on the first mismatch.
 * Cases 0 and 1 then either succeed with that first result or start a second chain asynchronously.
 * That chain's outcome goes to PurchaseResultConsumer and its errors to ErrorForwarder, both given
 * the same case index. Any other index succeeds with the verified result, and any exception along
 * the way becomes onError.
 */
package app.billing.rx

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import li.yapp.sdk.R
import li.yapp.sdk.support.YLBillingClient

/**
 * caseIndex 0 and 1 are purchase paths using different step indices (0–3 and 6–9); every other
 * value takes the restore path with steps 4 and 5. The same sku goes to every step.
 */
class PurchaseFlowSubscriber(private val billingClient: YLBillingClient, private val sku: String, private val caseIndex: Int) : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {

        when (caseIndex) {
            0 -> {
                try {
                    // blockingGet holds the subscribing thread until both steps finish; a failing
                    // chain throws here and the cast throws if another type arrives, and both land
                    // in the catch below.
                    val purchaseResult = billingClient.isReady()
                            .flatMap(BillingStepFunction(billingClient, sku, 0))
                            .flatMap(BillingStepFunction(billingClient, sku, 1))
                            .blockingGet() as YLBillingClient.YLPurchaseResult

                    // A null purchases list skips verification entirely.
                    purchaseResult.purchases?.forEach { purchase ->
                        if (billingClient.verifyPurchase2(purchase.originalJson, purchase.signature).not()) {
                            val billingException = YLBillingClient.YLBillingClientException(billingClient.activity.getString(R.string.in_app_billing_purchase_error_message))
                            emitter.onError(billingException)
                            return
                        }
                    }

                    // true when the list is missing or holds a purchase that does not auto-renew
                    val existsPlan = purchaseResult.purchases?.let { purchases ->
                        purchases.any { purchase ->
                            purchase.isAutoRenewing.not()
                        }
                    } ?: true
                    // Example: ITEM_ALREADY_OWNED with every purchase auto-renewing gives
                    // existsPlan false and succeeds here; one non-renewing purchase or a null list
                    // sends it to the second chain instead.
                    if (
                            purchaseResult.result == YLBillingClient.YLBillingClientResultType.ITEM_ALREADY_OWNED
                            && existsPlan.not()
                    ) {
                        emitter.onSuccess(purchaseResult)
                    } else if (purchaseResult.result == YLBillingClient.YLBillingClientResultType.ITEM_ACKNOWLEDGE) {
                        emitter.onSuccess(purchaseResult)
                    } else {
                        // subscribe returns without waiting; the emitter is completed later by the
                        // consumer or the error forwarder, not by this method.
                        billingClient.isReady()
                                .flatMap(BillingStepFunction(billingClient, sku, 2))
                                .flatMap(BillingStepFunction(billingClient, sku, 3))
                                .subscribe(PurchaseResultConsumer(emitter as SingleEmitter<YLBillingClient.YLPurchaseResult>, billingClient, 0), ErrorForwarder(emitter, 0))
                    }
                } catch (throwable: Throwable) {
                    // Also catches synchronous failures while starting the second chain.
                    emitter.onError(throwable)
                }
            }
            1 -> {
                try {
                    val purchaseResult = billingClient.isReady()
                            .flatMap(BillingStepFunction(billingClient, sku, 6))
                            .flatMap(BillingStepFunction(billingClient, sku, 7))
                            .blockingGet() as YLBillingClient.YLPurchaseResult

                    purchaseResult.purchases?.forEach { purchase ->
                        if (billingClient.verifyPurchase2(purchase.originalJson, purchase.signature).not()) {
                            val billingException = YLBillingClient.YLBillingClientException(billingClient.activity.getString(R.string.in_app_billing_purchase_error_message))
                            emitter.onError(billingException)
                            return
                        }
                    }

                    // Unlike case 0 there is no auto-renew check, so every result other than
                    // ITEM_ACKNOWLEDGE, ITEM_ALREADY_OWNED included, runs the second chain.
                    when (purchaseResult.result) {
                        YLBillingClient.YLBillingClientResultType.ITEM_ACKNOWLEDGE -> { // 購入済みなだけなのでsuccess
                            emitter.onSuccess(purchaseResult)
                        }
                        else -> {
                            billingClient.isReady()
                                    .flatMap(BillingStepFunction(billingClient, sku, 8))
                                    .flatMap(BillingStepFunction(billingClient, sku, 9))
                                    .subscribe(PurchaseResultConsumer(emitter as SingleEmitter<YLBillingClient.YLPurchaseResult>, billingClient, 1), ErrorForwarder(emitter, 1))
                        }
                    }
                } catch (throwable: Throwable) {
                    emitter.onError(throwable)
                }
            }
            else -> { // Restore
                try {
                    val purchaseResult = billingClient.isReady()
                            .flatMap(BillingStepFunction(billingClient, sku, 4))
                            .flatMap(BillingStepFunction(billingClient, sku, 5))
                            .blockingGet() as YLBillingClient.YLPurchaseResult

                    purchaseResult.purchases?.forEach { purchase ->
                        if (billingClient.verifyPurchase2(purchase.originalJson, purchase.signature).not()) {
                            // The restore path reports the restore error message rather than the
                            // purchase one.
                            val billingException = YLBillingClient.YLBillingClientException(billingClient.activity.getString(R.string.in_app_billing_restore_error_message))
                            emitter.onError(billingException)
                            return
                        }
                    }
                    // No result type is checked here: any verified result succeeds.
                    emitter.onSuccess(purchaseResult)
                } catch (throwable: Throwable) {
                    emitter.onError(throwable)
                }
            }
        }

    }

}
