/*
 * Wraps the Play Billing client for one Activity and exposes connection checks, product lookups,
 * purchases and ownership queries as RxJava streams. Each purchase path queries SkuDetails,
 * installs a YLBillingClientPurchaseListener as updatesListener and then launches the billing
 * flow. The builder's purchase-update callback maps the response code and hands it to whichever
 * listener was installed last, and that listener completes the pending Single. The connected flag
 * is shared by check, isReady and queryAlreadyPurchased and is set only when check connects, so
 * queryAlreadyPurchased errors unless check has succeeded first. Signatures are verified by
 * YLBillingClientSecurity with the public key stored in resources.
 */
package li.yapp.sdk.support

import android.app.Activity
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON

class YLBillingClient(val activity: Activity) {
    /**
     * Purchase results arrive through this callback, not from launchBillingFlow. OK,
     * USER_CANCELED, ITEM_ALREADY_OWNED and ITEM_NOT_OWNED keep their meaning, and every other
     * code becomes ERROR. Because pending purchases are enabled, updates can carry purchases not
     * yet PURCHASED, which the listener turns into errors.
     */
    internal val billingClient: BillingClient =
            BillingClient.newBuilder(activity)
                    .enablePendingPurchases()
                    .setListener { billingResult, purchases ->
                        // 購入結果を登録中のリスナーへ通知する
                        val type = when (billingResult.responseCode) {
                            BillingClient.BillingResponseCode.OK -> YLBillingClientResultType.OK
                            BillingClient.BillingResponseCode.USER_CANCELED -> YLBillingClientResultType.USER_CANCELED
                            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> YLBillingClientResultType.ITEM_ALREADY_OWNED
                            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> YLBillingClientResultType.ITEM_NOT_OWNED
                            else -> YLBillingClientResultType.ERROR
                        }
                        // With no listener installed the update is dropped. Every purchase call
                        // replaces the listener, so only the most recent flow's Single receives
                        // the result.
                        updatesListener?.onPurchaseUpdated(type, purchases)
                    }
                    .build()
    /**
     * Assigned by purchase, buy, subscribe and restore just before they launch a flow; nothing
     * here clears it.
     */
    internal var updatesListener : YLBillingUpdatesListener? = null
    /**
     * Set true after startConnection in check reports OK and false on disconnect. isReady reads
     * only this flag.
     */
    internal var connected: Boolean = false


    interface YLBillingUpdatesListener {
        fun onPurchaseUpdated(result: YLBillingClientResultType, purchases: List<Purchase>?)
    }

    enum class YLBillingClientResultType {
        OK,
        USER_CANCELED,
        ITEM_ALREADY_OWNED,
        ITEM_NOT_OWNED,
        ERROR,
        NEED_ACKNOWLEDGE,
        ITEM_ACKNOWLEDGE
    }

    /**
     * Failures meant for the user carry a localized resource string as their message; the
     * constructors only forward to Exception.
     */
    class YLBillingClientException : Exception {
        constructor() : super()

        constructor(message: String?) : super(message)

        constructor(message: String?, cause: Throwable?) : super(message, cause)

        constructor(cause: Throwable?) : super(cause)

        constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean) : super(message, cause, enableSuppression, writableStackTrace)
    }

    /**
     * skuDetails is null when the result comes from queryAlreadyPurchased and holds the queried
     * list when it comes from a purchase listener.
     */
    data class YLPurchaseResult(val result: YLBillingClientResultType,
                                val purchases: List<Purchase>?,
                                val skuDetails: List<SkuDetails>?)

    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * Unlike endConnection, this ends the connection only when the Completable is subscribed, as
     * shouldSwitchApp does from doFinally.
     */
    fun close(): Completable {
        return Completable.create {
            billingClient.endConnection()
        }
    }

    /**
     * If the client is already connected, the stream emits "isReady" at once without reconnecting.
     * Otherwise it starts a connection and emits "isReady" on an OK setup, or errors on any other
     * setup result.
     */
    fun check(): Observable<String> {
        return Observable.create { emitter ->
            if (connected) {
                emitter.onNext("isReady")
                return@create
            }
            billingClient.startConnection(object: BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connected = true
                        emitter.onNext("isReady")
                    } else {
                        emitter.onError(RuntimeException("Billing Client not ready"))
                    }
                }
                // This can fire after "isReady" was emitted. Clearing connected makes the next
                // check start a new connection.
                override fun onBillingServiceDisconnected() {
                    connected = false
                    emitter.onError(RuntimeException("Billing Client closed"))
                }
            })
        }
    }

    /**
     * Reports only the cached flag and never asks the BillingClient itself.
     */
    fun isReady(): Single<Boolean> {
        return Single.create {
            var result = false
            if (connected) {
                result = true
            }
            it.onSuccess(result)
        }
    }

    /**
     * Resolves with the details for the given skus and product type; any non-OK response becomes
     * the query error message.
     */
    internal fun querySkuDetails(skus: List<String>, type: String): Single<List<SkuDetails>> {
        "[querySkuDetails] skus=$skus, type=$type"

        return Single.create { emitter ->
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build(), { billingResult, skuDetailsList ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> emitter.onSuccess(skuDetailsList!!)
                    else -> emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_querysku_error_message)))
                }
            })
        }

    }

    /**
     * skuDetails must already hold an entry for sku. If it does not, first() throws inside
     * Single.create, and RxJava delivers that as onError.
     */
    internal fun purchase(sku: String, skuDetails: List<SkuDetails>, oldSku: String): Single<YLPurchaseResult> {
        "[purchase] skuDetails=$skuDetails"

        // This is a single emitter that emits the only success when the purchase happens.
        return Single.create { emitter ->
            val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.first { it.sku == sku })
                    .build()
            // Step 1: set the listener that receives the purchase updates
            this.updatesListener = YLBillingClientPurchaseListener(this, emitter, skuDetails, sku)
            // Step 2: launch the billing flow
            val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).responseCode
            // OK only means the flow was shown, and the listener emits the outcome later.
            // ITEM_ALREADY_OWNED falls back to queryAlreadyPurchased, which errors unless check
            // has set connected.
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {}
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // let's ask the Google about our purchase
                    queryAlreadyPurchased(sku)
                            .subscribe(
                                    {
                                        emitter.onSuccess(it)
                                    },
                                    {
                                        emitter.onError(it)
                                    }
                            )
                }
                else -> {
                    emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                }
            }
        }
    }

    /**
     * Queries INAPP details for the one sku and launches a flow with the first returned entry. A
     * non-OK query, a non-OK launch code and an exception from launchBillingFlow all end in the
     * same purchase error.
     */
    fun buy(sku: String) : Single<YLPurchaseResult> {
        "[buy] sku=$sku"

        return Single.create { emitter ->
            val builder = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(sku))
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            billingClient.querySkuDetailsAsync(builder, { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList!![0])
                            .build()
                    // The listener is installed before the launch so that the update for this flow
                    // reaches this emitter.
                    this.updatesListener = YLBillingClientPurchaseListener(this, emitter, skuDetailsList, sku)
                    try {
                        when (billingClient.launchBillingFlow(activity,billingFlowParams).responseCode) {
                            BillingClient.BillingResponseCode.OK -> {}
                            else -> {
                                emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                            }
                        }
                    }catch (ex: Exception){
                        emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                    }
                } else {
                    emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                }
            })
        }
    }

    /**
     * 定期購読購入処理
     */
    fun subscribe(sku: String) : Single<YLPurchaseResult> {
        "[subscribe] sku=$sku"

        // Subscription purchase: the same steps as buy, but the details are queried with
        // SkuType.SUBS.
        return Single.create { emitter ->
            val builder = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(sku))
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
            billingClient.querySkuDetailsAsync(builder, { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList!![0])
                            .build()
                    this.updatesListener = YLBillingClientPurchaseListener(this, emitter, skuDetailsList, sku)
                    try {
                        when (billingClient.launchBillingFlow(activity,billingFlowParams).responseCode) {
                            BillingClient.BillingResponseCode.OK -> {}
                            else -> {
                                emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                            }
                        }
                    }catch (ex: Exception){
                        emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                    }

                } else {
                    emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                }
            })
        }
    }

    /**
     * 復授処理
     */
    fun restore(sku: String) : Single<YLPurchaseResult> {
        "[restore] sku=$sku"

        // Launches an INAPP purchase flow, exactly like buy. An owned item is reported as success
        // only when the listener receives ITEM_ALREADY_OWNED. If launchBillingFlow itself returns
        // that code, the else branch turns it into the purchase error.
        return Single.create { emitter ->
            val builder = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(sku))
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            billingClient.querySkuDetailsAsync(builder, { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList!![0])
                            .build()
                    this.updatesListener = YLBillingClientPurchaseListener(this, emitter, skuDetailsList, sku)
                    try {
                        when (billingClient.launchBillingFlow(activity,billingFlowParams).responseCode) {
                            BillingClient.BillingResponseCode.OK -> {}
                            else -> {
                                emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                            }
                        }
                    }catch (ex: Exception){
                        emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                    }
                } else {
                    emitter.onError(YLBillingClientException(activity.getString(R.string.in_app_billing_purchase_error_message)))
                }
            })
        }
    }

    /**
     * Runs three steps in order: the connected check, a synchronous read of cached INAPP purchases
     * with null read as empty, then a search for the first purchase that lists sku and passes
     * signature verification. Example: with one matching purchase whose signature fails, nothing
     * is found and the Single errors. With a valid match it succeeds with OK, that single purchase
     * and null skuDetails.
     */
    internal fun queryAlreadyPurchased(sku: String): Single<YLPurchaseResult> {
        "[queryAlReadyPurchased] sku=$sku"

        return isReady().flatMap { isReady ->
            Single.create<List<Purchase>> { emitter ->
                if (!isReady) {
                    // Throwing inside Single.create reaches the subscriber as onError.
                    throw Exception("BillingClient is not ready")
                }

                emitter.onSuccess(billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList ?: emptyList())
            }
        }.flatMap { purchases ->
            Single.create<YLPurchaseResult> { emitter ->
                purchases.find { sku in it.skus && verifyPurchase2(it.originalJson, it.signature) }?.let {
                    emitter.onSuccess(YLPurchaseResult(YLBillingClientResultType.OK, listOf(it), null))
                    return@create
                }
                emitter.onError(Exception("the Product is not already owned"))
            }
        }
    }

    /**
     * Reads the key from resources and returns the verification result. An IOException from key
     * parsing propagates, and inside queryAlreadyPurchased it becomes onError.
     */
    @Throws(IOException::class)
    internal fun verifyPurchase2(signedData: String, signature: String) : Boolean {
        val base64Key = activity.getString(R.string.base64_encoded_public_key)
        val verifySuccess = YLBillingClientSecurity.verifyPurchase(base64Key, signedData, signature)

        if (verifySuccess) {
            return true
        } else {
            return false
        }
    }

    companion object {
        val TAG = "YLBillingClient"

        /**
         * Preview mode and a null contributor both report false with no error. Otherwise a
         * temporary client runs check, and any() ignores the emitted item and tests only whether
         * contributor is non-empty. Example: contributor "abc" with an OK setup gives "isReady"
         * and result(true, null), while a failed setup gives result(false, throwable). With an
         * empty contributor the predicate is false for every item, so true is never reported.
         * doFinally ends the temporary connection once the stream terminates or is disposed.
         */
        fun shouldSwitchApp(activity: Activity, json: YLTabbarJSON, activationCode: String, result: (Boolean, Throwable?) -> Unit) {
            if (YLApplication.isPreview(activity)) {
                result(false, null)
                return
            }
            json.feed.contributor?.let { contributor ->
                val client = YLBillingClient(activity)
                client.check()
                        .doFinally { client.close().subscribe() }
                        .any { contributor.isNotEmpty() }
                        .subscribe({ shouldSwitch ->
                            result(shouldSwitch, null) // 問題なし
                        }, { throwable ->
                            result(false, throwable) // 問題あり
                        })
                // Returning here keeps the fallback call below from running, so result is invoked
                // once per path.
                return
            }
            result(false, null)
        }
    }

    /**
     * Parses a Base64 X.509 RSA public key and checks SHA1withRSA signatures over the purchase
     * JSON.
     */
    object YLBillingClientSecurity {

        /**
         * Generates a PublicKey instance from a string containing the
         * Base64-encoded public key.
         *
         * @param encodedPublicKey Base64-encoded public key
         * @throws IOException if the key specification is invalid
         */
        @Throws(IOException::class)
        fun generatePublicKey(encodedPublicKey: String): PublicKey {
            try {
                // Base64.decode can throw IllegalArgumentException on malformed input, and only
                // the key-spec and algorithm exceptions are caught below.
                val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            } catch (e: NoSuchAlgorithmException) {
                // "RSA" is guaranteed to be available.
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                // A malformed key becomes an IOException. isSignatureValid maps that to false, and
                // verifyPurchase2 passes it on.
                val msg = "Invalid key specification: $e"
                throw IOException(msg)
            }

        }

        /**
         * Verifies that the signature from the Billing API matches the computed signature on the data.
         * Returns true if the data is correctly signed.
         *
         * @param publicKey  public key associated with the developer account
         * @param signedData signed data from Billing API
         * @param signature  signature supplied from the Billing API
         * @return true if the data and signature match
         */
        fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
            val signatureBytes: ByteArray
            try {
                // A signature that is not valid Base64 returns false instead of throwing.
                signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                return false
            }

            try {
                val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
                signatureAlgorithm.initVerify(publicKey)
                // Kotlin's toByteArray encodes as UTF-8, so the exact original JSON text must be
                // passed for the signature to match.
                signatureAlgorithm.update(signedData.toByteArray())
                if (!signatureAlgorithm.verify(signatureBytes)) {
                    return false
                }
                return true
            } catch (e: NoSuchAlgorithmException) {
                // "RSA" is guaranteed to be available.
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
            } catch (e: SignatureException) {
            }

            return false
        }

        /**
         * Verifies that the data was signed with the given signature.
         *
         * @param base64PublicKey base64-encoded public key to use for verifying.
         * @param signedData      signed data from purchase receipt.
         * @param signature       base64-encoded signature to use for verifying.
         * @return true if the data and signature match
         */
        @Throws(IOException::class)
        fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
            // Any empty input returns false before the key is parsed.
            if (signedData.isEmpty() || base64PublicKey.isEmpty() ||
                    signature.isEmpty()) {
                return false
            }
            val key = YLBillingClientSecurity.generatePublicKey(base64PublicKey)
            return YLBillingClientSecurity.verify(key, signedData, signature)
        }
    }
}
