/*
 * Turns the Boolean readiness flag from the client's isReady into a Single that acknowledges the
 * purchase matching sku, so readiness can be flatMapped straight into acknowledgement.
 */
package app.billing.rx

import com.android.billingclient.api.Purchase
import io.reactivex.Single
import io.reactivex.functions.Function
import li.yapp.sdk.support.YLBillingClient

class AcknowledgeMapper(
    val client: YLBillingClient,
    val purchases: List<Purchase>?,
    val sku: String) : Function<Boolean, Single<YLBillingClient.YLPurchaseResult>> {
    override fun apply(serviceConnected: Boolean): Single<YLBillingClient.YLPurchaseResult> {
        // Single.create defers the work, so PurchaseAcknowledger.subscribe runs only when the
        // returned Single is subscribed.
        return Single.create(PurchaseAcknowledger(serviceConnected, client, purchases, sku))
    }
}
