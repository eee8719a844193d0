/*
 * Turns the billing client's connection callbacks into a Single. The setup result sets
 * YLBillingClient's connected flag and completes the emitter with that flag. A later disconnect
 * only clears the flag.
 */
package li.yapp.sdk.support

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.reactivex.SingleEmitter

/**
 * Ends a connection request: the client counts as connected when the setup succeeds, and the
 * emitter receives whether it did.
 */
class YLBillingClientStartConnectionListener(
    private val client: YLBillingClient,
    private val emitter: SingleEmitter<Any>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        client.connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        // A failed setup still completes the Single successfully, with false rather than an error,
        // so callers read the outcome from the value.
        emitter.onSuccess(client.connected)
    }

    override fun onBillingServiceDisconnected() {
        client.connected = false
    }
}
