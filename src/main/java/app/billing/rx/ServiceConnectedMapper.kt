/*
 * Maps the Boolean connection flag to a BillingClientAction Single chosen by a numeric code.
 */
package app.billing.rx

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import li.yapp.sdk.support.YLBillingClient
import app.callbacks2.BillingClientAction

/**
 * Returns a Single; callers flatMap it. Only the disconnected code differs
 * between cases: 13 versus 15.
 */
class ServiceConnectedMapper(val client: YLBillingClient, val caseIndex: Int) : Function<Any, SingleSource<out Any>> {

    /**
     * value must be a Boolean. Any other type throws ClassCastException, which flatMap passes
     * downstream as an error.
     */
    override fun apply(value: Any) : SingleSource<out Any> {
        when (caseIndex) {
            0 -> {
                "[check][startConnection][onSuccess] serviceConnected=" + value as Boolean
                val client = client
                val serviceConnected = value as Boolean
                return if (serviceConnected) {
                    Single.create(BillingClientAction(client, 14))
                } else {
                    Single.create(BillingClientAction(client, 13))
                }
            }
            else -> {
                "[queryAlReadyPurchased][startConnection][onSuccess] serviceConnected=" + value as Boolean
                // Every caseIndex other than 0 lands in this branch.
                val client = client
                val serviceConnected = value as Boolean
                return if (serviceConnected) {
                    Single.create(BillingClientAction(client, 14))
                } else {
                    Single.create(BillingClientAction(client, 15))
                }
            }
        }
    }
}
