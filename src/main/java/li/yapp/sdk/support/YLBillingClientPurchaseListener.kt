/*
 * Completes the Single of one purchase call from YLBillingClient's update callback. buy,
 * subscribe, restore and purchase install it as the client's updatesListener, passing their
 * emitter, the queried SkuDetails and the target sku. On OK it picks the purchase for that sku and
 * requires PURCHASED state and a valid signature. It acknowledges the purchase if needed and only
 * then emits success. ITEM_ALREADY_OWNED succeeds directly, and every other result errors.
 */
package li.yapp.sdk.support

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.SingleEmitter
import java.io.IOException
import li.yapp.sdk.R

class YLBillingClientPurchaseListener(val client: YLBillingClient,
                                      val emitter: SingleEmitter<YLBillingClient.YLPurchaseResult>,
                                      val skuDetails: List<SkuDetails>,
                                      val sku: String
) : YLBillingClient.YLBillingUpdatesListener {

    /**
     * New purchase and subscribe is here.
     */
    override fun onPurchaseUpdated(result: YLBillingClient.YLBillingClientResultType, purchases: List<Purchase>?) {
        // One exception is built up front and reused for every failure, so all failures share the
        // purchase error message.
        val exception = YLBillingClient.YLBillingClientException(client.activity.getString(R.string.in_app_billing_purchase_error_message))
        // Always labelled OK, including for ITEM_ALREADY_OWNED; purchases is the update's list and
        // may be null.
        val result2 = YLBillingClient.YLPurchaseResult(YLBillingClient.YLBillingClientResultType.OK, purchases, skuDetails)

        when (result) {
            YLBillingClient.YLBillingClientResultType.OK -> {
                // Example: for purchases [A with skus [x], B with skus [y]] and sku y, B is
                // chosen. A null list or no match gives the error branch.
                val purchase = purchases?.find { sku in it.skus }
                when {
                    purchase == null -> {
                        emitter.onError(exception)
                    }
                    // 保留中
                    purchase.purchaseState != Purchase.PurchaseState.PURCHASED -> {
                        emitter.onError(exception)
                    }
                    // 署名不一致
                    !isSignatureValid(purchase) -> {
                        emitter.onError(exception)
                    }
                    !purchase.isAcknowledged -> { // この切り替えは無償、購入とも定期購読はAcknowledgeする処理が必要
                        val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        // Success is emitted only inside the acknowledge callback, after Google
                        // Play confirms with OK.
                        client.billingClient.acknowledgePurchase(params) { billingResult ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                emitter.onSuccess(YLBillingClient.YLPurchaseResult(YLBillingClient.YLBillingClientResultType.OK, purchases, skuDetails))
                            } else {
                                emitter.onError(exception)
                            }
                        }
                    }
                    // 購入済み
                    else -> {
                        emitter.onSuccess(result2)
                    }
                }
            }
            // No state or signature check is done on this branch.
            YLBillingClient.YLBillingClientResultType.ITEM_ALREADY_OWNED -> {
                emitter.onSuccess(result2)
            }
            // Handle any other error codes.
            else -> {
                emitter.onError(exception)
            }
        }
    }

    /**
     * A malformed key raises IOException, which is treated the same as a signature mismatch.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        return try {
            val base64Key = client.activity.getString(R.string.base64_encoded_public_key)
            YLBillingClient.YLBillingClientSecurity.verifyPurchase(base64Key, purchase.originalJson, purchase.signature)
        } catch (e: IOException) {
            false
        }
    }
}
