/*
 * Ends a SingleEmitter with the Throwable it is given, for use as the error callback of an inner
 * subscription.
 */
package app.billing.rx

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

class ErrorForwarder(val emitter: SingleEmitter<*>, val caseIndex: Int) : Consumer<Any> {

    override fun accept(value: Any) : Unit {
        // All three branches do the same thing: they cast value to Throwable and pass it to
        // onError. A non-Throwable value makes accept throw ClassCastException.
        when (caseIndex) {
            0 -> {
                val error = value as Throwable
                emitter.onError(error)
            }
            1 -> {
                val error = value as Throwable
                emitter.onError(error)
            }
            else -> {
                val error = value as Throwable
                "[queryPurchase][startConnection][onError] error.message=" + error.message
                emitter.onError(error)
            }
        }
    }
}
