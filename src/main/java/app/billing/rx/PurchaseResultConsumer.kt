/*
 * Completes a SingleEmitter from a YLPurchaseResult. Only an OK result in which every purchase
 * passes the client's verifyPurchase2 check succeeds. Anything else becomes a
 * YLBillingClientException carrying the localized purchase error message. Both caseIndex branches
 * hold the same logic, so caseIndex does not change the outcome.
 */
package app.billing.rx

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import li.yapp.sdk.R
import li.yapp.sdk.support.YLBillingClient

class PurchaseResultConsumer(val emitter: SingleEmitter<YLBillingClient.YLPurchaseResult>, val client: YLBillingClient, val caseIndex: Int) : Consumer<Any> {

    override fun accept(value: Any) : Unit {
        when (caseIndex) {
            0 -> {
                val client = client
                // A value that is not a YLPurchaseResult makes accept throw ClassCastException.
                val purchaseResult = value as YLBillingClient.YLPurchaseResult
                when (purchaseResult.result) {
                    YLBillingClient.YLBillingClientResultType.OK -> {
                        var valid = true
                        // A null purchases list skips the loop and leaves valid true, so an OK
                        // result with null or empty purchases still succeeds.
                        purchaseResult.purchases?.let {
                            for (purchase in it) {
                                val originalJson = purchase.originalJson
                                val signature = purchase.signature
                                // Each purchase is checked with its original JSON and signature,
                                // and the first failure stops the loop. For example, if p1 passes
                                // and p2 fails, p3 is never checked and the Single fails.
                                val result = client.verifyPurchase2(originalJson, signature)
                                if (!result) {
                                    valid = false
                                    break
                                }
                            }
                        }
                        if (valid) {
                            emitter.onSuccess(purchaseResult)
                        } else {
                            val exception = YLBillingClient.YLBillingClientException(client.activity.getString(R.string.in_app_billing_purchase_error_message))
                            emitter.onError(exception)
                        }
                    }
                    else -> {
                        // Non-OK results such as ERROR or NEED_ACKNOWLEDGE fail with the same
                        // message as a failed check, so a subscriber cannot tell them apart by the
                        // message.
                        val exception = YLBillingClient.YLBillingClientException(client.activity.getString(R.string.in_app_billing_purchase_error_message))
                        emitter.onError(exception)
                    }
                }
            }
            else -> {
                // This branch matches branch 0 step for step.
                val client = client
                val purchaseResult = value as YLBillingClient.YLPurchaseResult
                when (purchaseResult.result) {
                    YLBillingClient.YLBillingClientResultType.OK -> {
                        var valid = true
                        purchaseResult.purchases?.let {
                            for (purchase in it) {
                                val originalJson = purchase.originalJson
                                val signature = purchase.signature
                                val result = client.verifyPurchase2(originalJson, signature)
                                if (!result) {
                                    valid = false
                                    break
                                }
                            }
                        }
                        if (valid) {
                            emitter.onSuccess(purchaseResult)
                        } else {
                            val exception = YLBillingClient.YLBillingClientException(client.activity.getString(R.string.in_app_billing_purchase_error_message))
                            emitter.onError(exception)
                        }
                    }
                    else -> {
                        val exception = YLBillingClient.YLBillingClientException(client.activity.getString(R.string.in_app_billing_purchase_error_message))
                        emitter.onError(exception)
                    }
                }
            }
        }
    }
}
