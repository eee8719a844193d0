/*
 * Receives a billing purchase result as an RxJava Consumer: an OK result sends one analytics
 * purchase event per SKU detail and then posts postBilling on handler with a 100 ms delay,
 * already-owned and acknowledge results post it without analytics, and every other result shows a
 * dialog built from dialogBuilder. The public constructor's leading Boolean is discarded and
 * serves only to give it a different signature from the private one.
 */
package app.callbacks2

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import com.android.billingclient.api.SkuDetails
import io.reactivex.functions.Consumer
import li.yapp.sdk.support.YLAppsFlyer
import li.yapp.sdk.support.YLBillingClient

/**
 * 購入結果を受け取り、課金後の処理を実行するコンシューマー
 */
class PurchasePostConsumer private constructor(
    /**
     * 操作対象コンテキスト
     */
    val context: Context,
    /**
     * 購読ID
     */
    val subscriptionId: String,
    /**
     * 課金後処理を投げるハンドラー
     */
    val handler: Handler,
    /**
     * 課金後に遅延実行する処理
     */
    val postBilling: Runnable,
    /**
     * 購入失敗時に表示するダイアログ
     */
    val dialogBuilder: AlertDialog.Builder
) : Consumer<Any?> {

    /**
     * @param compositionContext 未使用
     * @param context 操作対象コンテキスト
     * @param subscriptionId 購読ID
     * @param handler 課金後処理を投げるハンドラー
     * @param postBilling 課金後に遅延実行する処理
     * @param dialogBuilder 購入失敗時に表示するダイアログ
     */
    constructor(
        compositionContext: Boolean,
        context: Context,
        subscriptionId: String,
        handler: Handler,
        postBilling: Runnable,
        dialogBuilder: AlertDialog.Builder
    ) : this(
        context,
        subscriptionId,
        handler,
        postBilling,
        dialogBuilder
    )

    /**
     * 購入結果を処理します
     */
    override fun accept(`object`: Any?) {
        // A null payload or one of another type throws before any branch runs.
        val result: YLBillingClient.YLPurchaseResult = `object` as YLBillingClient.YLPurchaseResult

        val resultType = result.result
        val skuDetailList: List<SkuDetails>? = result.skuDetails
        when (resultType) {
            YLBillingClient.YLBillingClientResultType.OK -> {
                if (skuDetailList != null) {
                    for (skuDetail in skuDetailList) {
                        // Events are skipped when skuDetails is null, and each one carries the
                        // fixed "JPY" currency code and the same subscriptionId.
                        YLAppsFlyer.sendPurchaseEvent(
                            context,
                            skuDetail.price,
                            subscriptionId,
                            "JPY",
                            skuDetail.description
                        )
                    }
                }
                // 決済が成功した場合は、課金後の処理を遅延実行する
                handler.postDelayed(postBilling, 100)
            }
            // These results post the same delayed runnable as OK but send no purchase events.
            YLBillingClient.YLBillingClientResultType.ITEM_ALREADY_OWNED,
            YLBillingClient.YLBillingClientResultType.ITEM_ACKNOWLEDGE -> {
                // 購入済みの場合も課金後の処理を遅延実行する
                handler.postDelayed(postBilling, 100)
            }
            else -> {
                // Any other result, errors included, creates and shows a new dialog on each call.
                dialogBuilder.create().show()
            }
        }
    }
}
