/*
 * Maps the value that one billing step produces to the Single for the next step. A chain of
 * flatMap calls uses one BillingStepFunction per caseIndex to go from connection through SKU
 * lookup and purchase to acknowledgement. A connection flag leads either to a query for existing
 * purchases or to a SKU details query. A purchase result leads either to AcknowledgeMapper or to
 * PurchaseResultSubscriber, and SKU details lead to client.purchase. When a step cannot go on, it
 * hands over to BillingClientAction with a numeric code instead; client, sku and caseIndex are
 * fixed at construction.
 */
package app.billing.rx

import com.android.billingclient.api.SkuDetails
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import li.yapp.sdk.support.YLBillingClient
import app.callbacks2.BillingClientAction

/**
 * Each caseIndex is one step of a chain: 0-1 and 4-5 check and acknowledge, 2-3 start a
 * subscription, 6-7 check for a product, 8 and else start an in-app purchase. The numbers passed
 * to BillingClientAction and PurchaseResultSubscriber select their behaviour and must stay
 * paired with these steps.
 */
class BillingStepFunction(val client: YLBillingClient, val sku: String, val caseIndex: Int) : Function<Any, SingleSource<out Any>> {

    /**
     * The type of value depends on caseIndex: a Boolean for 0, 2, 4, 6 and 8, a YLPurchaseResult
     * for 1, 5 and 7, and a list of SkuDetails for 3 and the else branch. A value of any other
     * type fails the cast with ClassCastException, which flatMap passes downstream as an error.
     */
    override fun apply(value: Any) : SingleSource<out Any> {
        when (caseIndex) {
            0 -> {
                "[subscribe][startConnection][onSuccess] serviceConnected=" + value as Boolean
                val client = client
                val sku = sku
                val serviceConnected = value as Boolean
                // If connected, existing purchases of sku are looked up, and their
                // YLPurchaseResult is the input case 1 takes. If not connected, for example when
                // value is false, the result is Single.create(BillingClientAction(client, 8)).
                return if (serviceConnected) {
                    client.queryAlreadyPurchased(sku)
                } else {
                    Single.create(BillingClientAction(client, 8))
                }
            }
            1 -> {
                val client = client
                val sku = sku
                val purchaseResult = value as YLBillingClient.YLPurchaseResult
                // Only NEED_ACKNOWLEDGE triggers a reconnect and acknowledge; every other result
                // is passed on through PurchaseResultSubscriber.
                return if (purchaseResult.result == YLBillingClient.YLBillingClientResultType.NEED_ACKNOWLEDGE) {
                    val purchases = purchaseResult.purchases
                    // isReady is asked again so the acknowledgement sees a fresh connection flag;
                    // when that flag is false, PurchaseAcknowledger fails with the localized
                    // purchase error message.
                    client.isReady().flatMap(AcknowledgeMapper(client, purchases, sku))
                } else {
                    // The selector 1 here is the only difference from cases 5 and 7, which pass 0
                    // and 2.
                    Single.create(PurchaseResultSubscriber(purchaseResult, 1))
                }
            }
            2 -> {
                "[subscribe][startConnection][onSuccess] serviceConnected=" + value as Boolean
                val client = client
                val sku = sku
                val serviceConnected = value as Boolean
                // Only the single sku is queried, as the "subs" product type; a failed connection
                // goes to code 6.
                return if (serviceConnected) {
                    val skus = listOf(sku)
                    "[querySubscriptionSkuDetails] skus=$skus"
                    client.querySkuDetails(skus, "subs")
                } else {
                    Single.create(BillingClientAction(client, 6))
                }
            }
            3 -> {
                "[subscribe][querySubscriptionSkuDetails][onSuccess] skuDetailsList=" + value as List<*>
                val client = client
                val sku = sku
                val skuDetailsList = value as List<SkuDetails>
                // An empty list means no details came back for sku, so code 12 is used instead of
                // starting a purchase. Otherwise the whole list is passed to purchase with type
                // "subs".
                return if (skuDetailsList.isEmpty()) {
                    Single.create(BillingClientAction(client, 12))
                } else {
                    "[querySubscribe] sku=$sku"
                    client.purchase(sku, skuDetailsList, "subs")
                }
            }
            4 -> {
                "[subscribe][startConnection][onSuccess] serviceConnected=" + value as Boolean
                val client = client
                val sku = sku
                val serviceConnected = value as Boolean
                // Same as case 0, except that the disconnected code is 10.
                return if (serviceConnected) {
                    client.queryAlreadyPurchased(sku)
                } else {
                    Single.create(BillingClientAction(client, 10))
                }
            }
            5 -> {
                val client = client
                val sku = sku
                val purchaseResult = value as YLBillingClient.YLPurchaseResult
                // Same acknowledge-or-pass-on split as case 1, with selector 0 on the pass-on
                // path.
                return if (purchaseResult.result == YLBillingClient.YLBillingClientResultType.NEED_ACKNOWLEDGE) {
                    val purchases = purchaseResult.purchases
                    client.isReady().flatMap(AcknowledgeMapper(client, purchases, sku))
                } else {
                    Single.create(PurchaseResultSubscriber(purchaseResult, 0))
                }
            }
            6 -> {
                "[buy][startConnection][onSuccess] serviceConnected=" + value as Boolean
                val client = client
                val sku = sku
                val serviceConnected = value as Boolean
                // Same as case 0, except that the disconnected code is 5.
                return if (serviceConnected) {
                    client.queryAlreadyPurchased(sku)
                } else {
                    Single.create(BillingClientAction(client, 5))
                }
            }
            7 -> {
                val client = client
                val sku = sku
                val purchaseResult = value as YLBillingClient.YLPurchaseResult
                // Same as case 1, with selector 2 on the pass-on path.
                return if (purchaseResult.result == YLBillingClient.YLBillingClientResultType.NEED_ACKNOWLEDGE) {
                    val purchases = purchaseResult.purchases
                    client.isReady().flatMap(AcknowledgeMapper(client, purchases, sku))
                } else {
                    Single.create(PurchaseResultSubscriber(purchaseResult, 2))
                }
            }
            8 -> {
                "[buy][startConnection][onSuccess] serviceConnected=" + value as Boolean
                val client = client
                val sku = sku
                val serviceConnected = value as Boolean
                // This is the in-app counterpart of case 2: sku is queried with type "inapp", and
                // code 9 is used when disconnected.
                return if (serviceConnected) {
                    val skus = listOf(sku)
                    "[queryInAppProductSkuDetails] skus=$skus"
                    client.querySkuDetails(skus, "inapp")
                } else {
                    Single.create(BillingClientAction(client, 9))
                }
            }
            else -> {
                "[buy][queryInAppProductSkuDetails][onSuccess] skuDetailsList=" + value as List<*>
                val client = client
                val sku = sku
                val skuDetailsList = value as List<SkuDetails>
                // Any caseIndex outside 0 to 8 lands here, as the in-app counterpart of case 3: an
                // empty list gives code 11, and otherwise purchase runs with type "inapp".
                return if (skuDetailsList.isEmpty()) {
                    Single.create(BillingClientAction(client, 11))
                } else {
                    "[queryBuy] sku=$sku"
                    client.purchase(sku, skuDetailsList, "inapp")
                }
            }
        }
    }
}
