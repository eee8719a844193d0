/*
 * Acknowledges the purchase of one SKU through the Play Billing client and reports the outcome as
 * a YLPurchaseResult Single. An instance built from the connection flag, client, purchases and sku
 * serves as the SingleOnSubscribe: subscribe finds the matching purchase and starts
 * acknowledgePurchase, handing the emitter to BackgroundWorker. An instance built from an emitter,
 * purchases, details and an exception serves as the acknowledge listener. Both roles share the
 * four Any? fields, so each method casts them back to what its constructor stored.
 */
package app.billing.rx

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import li.yapp.sdk.R
import li.yapp.sdk.support.YLBillingClient
import app.background.BackgroundWorker

// The fields hold different values depending on the constructor used:
// the first serves the acknowledge response, the second the subscription.
class PurchaseAcknowledger : SingleOnSubscribe<YLBillingClient.YLPurchaseResult>, AcknowledgePurchaseResponseListener {
    val emitter: Any?
    val purchases: List<Purchase>?
    val skuDetailsList: Any?
    val billingException: Any?


    constructor(emitter: SingleEmitter<YLBillingClient.YLPurchaseResult>, purchases: List<Purchase>?, skuDetailsList: List<SkuDetails>, billingException: YLBillingClient.YLBillingClientException) {
        this.emitter = emitter
        this.purchases = purchases
        this.skuDetailsList = skuDetailsList
        this.billingException = billingException
    }

    /**
     * subscribe reads the flag from emitter, the client from skuDetailsList and sku from
     * billingException, so it only works on instances made here. An instance from the other
     * constructor fails the Boolean cast.
     */
    constructor(serviceConnected: Boolean, client: YLBillingClient, purchases: List<Purchase>?, sku: String) {
        this.emitter = serviceConnected
        this.purchases = purchases
        this.skuDetailsList = client
        this.billingException = sku
    }


    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        var emitter = this@PurchaseAcknowledger.emitter as SingleEmitter<YLBillingClient.YLPurchaseResult>
        val purchases = this@PurchaseAcknowledger.purchases
        val skuDetailsList = this@PurchaseAcknowledger.skuDetailsList as List<SkuDetails>
        val billingException = this@PurchaseAcknowledger.billingException as YLBillingClient.YLBillingClientException
        // Response code 0 is the billing library's OK code. Only with that code is an OK result
        // emitted with the stored purchases and details; any other code fails with the stored
        // exception.
        if (result.responseCode == 0) {
            val result = YLBillingClient.YLPurchaseResult(YLBillingClient.YLBillingClientResultType.OK, purchases, skuDetailsList)
            emitter.onSuccess(result)
        } else {
            emitter.onError(billingException)
        }
    }

    override fun subscribe(emitter: SingleEmitter<YLBillingClient.YLPurchaseResult>) {
        val serviceConnected = this@PurchaseAcknowledger.emitter as Boolean
        var client = this@PurchaseAcknowledger.skuDetailsList as YLBillingClient
        val purchases = this@PurchaseAcknowledger.purchases
        val sku = this@PurchaseAcknowledger.billingException as String
        // Without a connection, no acknowledgement is attempted and the Single fails with the
        // localized purchase error message.
        if (!serviceConnected) {
            var billingException = YLBillingClient.YLBillingClientException(client.activity.getString(R.string.in_app_billing_purchase_error_message))
            emitter.onError(billingException)
        } else {
            // The result starts as ERROR with no details. It is emitted as a success when no
            // acknowledgement starts; otherwise it goes to BackgroundWorker.
            var result = YLBillingClient.YLPurchaseResult(YLBillingClient.YLBillingClientResultType.ERROR, purchases, null)
            if (purchases != null) {
                var purchase: Purchase? = null
                // The first purchase whose skus contain sku is taken. For example, with
                // A(skus=[x]) and B(skus=[sku, y]), only B is acknowledged.
                for (value in purchases) {
                    if (sku in value.skus) {
                        purchase = value
                        break
                    }
                }
                if (purchase != null) {
                    var acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                    client.billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            BackgroundWorker(emitter, purchase!!, result))
                    // Returning here leaves the emitter to BackgroundWorker, so the onSuccess
                    // below is not also called.
                    return
                }
            }
            // This is reached when purchases is null or when no purchase lists sku.
            emitter.onSuccess(result)
        }
    }
}
