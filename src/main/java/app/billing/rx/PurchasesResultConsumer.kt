/*
 * Turns a map of purchase query results into a stream of SKU strings on an ObservableEmitter, then
 * completes the stream.
 */
package app.billing.rx

import com.android.billingclient.api.Purchase
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

// caseIndex 0 emits the SKUs from the query results, any other value forwards the error.
class PurchasesResultConsumer(val emitter: ObservableEmitter<String>, val caseIndex: Int) : Consumer<Any> {

    override fun accept(value: Any) : Unit {
        when (caseIndex) {
            0 -> {
                val results = value as Map<String, Purchase.PurchasesResult>
                // Entries whose response code is not 0, the billing library's OK code, are skipped
                // without an error. From the remaining entries, each acknowledged purchase emits
                // only its first SKU, so a SKU found in two entries is emitted twice.
                for ((_, purchasesResult) in results) {
                    if (purchasesResult.billingResult.responseCode == 0) {
                        purchasesResult.purchasesList?.let {
                            it.forEach {
                                if (it.isAcknowledged) {
                                    it.skus.firstOrNull()?.let {
                                        emitter.onNext(it)
                                    }
                                }
                            }
                        }
                    }
                }
                // The stream completes even when nothing was emitted, for example when the map is
                // empty.
                emitter.onComplete()
            }
            else -> {
                val error = value as Throwable
                emitter.onError(error)
            }
        }
    }
}
