/*
 * Handles incoming FCM data messages and token refreshes. A message is first offered to Repro,
 * Karte and Marketing Cloud in turn, and the first that claims it ends handling. Otherwise it
 * becomes a silent refresh or a notification, optionally with a downloaded image. A new token is
 * sent to the backend and passed to Repro and Karte.
 */
package li.yapp.sdk.service

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import li.yapp.sdk.model.YLNotifier
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.support.YLFirebase
import li.yapp.sdk.support.YLKarteTracker
import li.yapp.sdk.support.YLMarketingCloud
import li.yapp.sdk.support.YLRepro

@AndroidEntryPoint
internal class YLFirebaseMessagingService : Hilt_YLFirebaseMessagingService() {

    @Inject
    lateinit var notifier: YLNotifier

    @Inject
    lateinit var requestCacheObservable: RequestCacheObservable

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // PUSHを受け取った時
        if (message != null) {
            val data = message.data
            val pushMessage = data["message"]
            val pushRemoteId = data["id"]
            val pushPhotoUrl = data["image-url"]
            val contentAvailable = data["content-available"]
            // RePro
            val handle = YLRepro.isReproPush(this, data)
            if (handle) {
                return
            }
            // Karte
            val pushHandled = YLKarteTracker.handleMessage(this, message)
            if (pushHandled) {
                return
            }
            // MarketingCloud
            if (YLMarketingCloud.isMarketingCloudPush(message)) {
                YLMarketingCloud.handleMessage(message)
                return
            }

            // サイレントpush or 通常のpush
            if ("1" == contentAvailable) {
                // サイレントPUSH
                notifier.notifyGCMSilent(requestCacheObservable)
            } else {
                // 通常のPUSH通知
                if (pushRemoteId == null || pushRemoteId.isEmpty()) return
                // PUSH画像の取得
                if (pushPhotoUrl == null || pushPhotoUrl.isEmpty()) {
                    // 画像なし
                    notifier.notifyGCMMessage(pushRemoteId, pushMessage)
                } else {
                    // 画像あり
                    var bitmap: Bitmap? = null
                    // submit().get() blocks this thread until the image loads; any failure leaves
                    // bitmap null and the notification is shown without it.
                    try {
                        // 表示用bitmapの読み込み
                        bitmap = Glide.with(this).asBitmap().load(pushPhotoUrl).submit().get()
                    } catch (ignored: Exception) {
                    }
                    notifier.notifyGCMMessage(pushRemoteId, pushMessage, bitmap)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is not passed here, unlike the two calls below.
        YLFirebase.sendToken(this, requestCacheObservable)
        YLRepro.setRegistrationID(token)
        YLKarteTracker.registerFCMToken(token)
    }

    companion object
}
