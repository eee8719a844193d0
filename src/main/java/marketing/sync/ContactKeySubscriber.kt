/*
 * Acts as both a Marketing Cloud ready listener and an RxJava Completable source around the same
 * key string. When the SDK is ready, the key is saved as the contact key and committed. When
 * subscribed, the key is opened as a URL with a GET request, completing only on a 2xx status.
 */
package marketing.sync

import com.salesforce.marketingcloud.MarketingCloudSdk
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

class ContactKeySubscriber(
    private val key: String,
    kind: Int
) : CompletableOnSubscribe, MarketingCloudSdk.WhenReadyListener {
    override fun ready(marketingCloudSdk: MarketingCloudSdk) {
        Timber.d("[setContactKey][ready] marketingCloudSdk=%s", marketingCloudSdk)
        marketingCloudSdk.registrationManager.edit().setContactKey(key).commit()
    }

    override fun subscribe(emitter: CompletableEmitter) {
        connect(key, emitter)
    }

    private fun connect(urlString: String, emitter: CompletableEmitter) {
        Timber.d("[connect] urlString=%s", urlString)
        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 3000
        conn.readTimeout = 30000
        try {
            conn.connect()
            val httpStatusCode = conn.responseCode
            Timber.d("[sendUuid] UUID送信結果: %s", httpStatusCode)
            // For example, 204 passes, while 302 or 404 throws and the subscriber gets an error.
            if (httpStatusCode < 200 || 300 <= httpStatusCode) {
                throw Exception("エラー: status code=$httpStatusCode")
            }
        } catch (e: Throwable) {
            // Disconnect before rethrowing so a failed request still releases the connection.
            conn.disconnect()
            throw e
        }
        conn.disconnect()
        emitter.onComplete()
    }

}
