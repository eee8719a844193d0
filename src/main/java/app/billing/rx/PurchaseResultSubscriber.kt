/*
 * Emits the stored purchase result as an immediate success; every caseIndex value, including
 * unexpected ones, takes the same path, so this Single never emits an error.
 */
package app.billing.rx

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import li.yapp.sdk.support.YLBillingClient

class PurchaseResultSubscriber(private val purchaseResult: YLBillingClient.YLPurchaseResult, private val caseIndex: Int) : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when(caseIndex) {
            0 -> {
                emitter.onSuccess(purchaseResult)
            }
            1 -> {
                emitter.onSuccess(purchaseResult)
            }
            else -> emitter.onSuccess(purchaseResult)
        }
    }
}
