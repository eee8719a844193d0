/*
 * Sets up the Salesforce Marketing Cloud SDK and gives the app a single entry point to it.
 * initialize reads credentials from string resources, builds a MarketingCloudConfig and starts the
 * SDK. getDeepLink and fetchDeepLink read the SDK's notification message from an intent: the first
 * copies its raw bytes into a Bundle, and the second follows its "url" custom key through
 * YLRedirectConfig. Incoming push messages, the contact key and attributes are handed to the SDK
 * through MarketingCloudSdk.requestSdk, which depends on initialize having started the SDK.
 */
package li.yapp.sdk.support

import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.billing.rx.TabbarJsonCallback
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import app.pointcard.listeners.MultiRoleHandler
import li.yapp.sdk.R
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.util.logd
import li.yapp.sdk.util.logi
import li.yapp.sdk.view.activity.YLMainActivity
import marketing.sync.ContactKeySubscriber

object YLMarketingCloud {
    // Public Methods

    fun initialize(application: Application) {
        logd("[initialize] application=$application")
        val applicationId = application.getString(
            R.string.marketing_cloud_app_id
        )
        val accessToken = application.getString(
            R.string.marketing_cloud_access_token
        )
        val serverUrl = application.getString(
            R.string.marketing_cloud_server_url
        )
        val mid = application.getString(
            R.string.marketing_cloud_mid
        )
        // The delayed-registration flag is true only when the resource is exactly "1". Any other
        // value, such as "true", turns it off.
        val isDelayRegistration = application.getString(
            R.string.marketing_cloud_delay_registration_enabled
        ) == "1"
        // The Firebase sender id is taken from YLFirebase, so push registration shares the project
        // that delivers the FCM messages.
        val senderId = YLFirebase.senderId
        logd("[initialize] applicationId=$applicationId")
        // The access token is a credential, so it is masked in the log rather than printed.
        logd("[initialize] accessToken=***")
        logd("[initialize] serverUrl=$serverUrl")
        logd("[initialize] mid=$mid")
        logd("[initialize] isDelayRegistration=$isDelayRegistration")
        logd("[initialize] senderId=$senderId")
        // An app built without Marketing Cloud credentials skips initialisation quietly instead of
        // failing the SDK's config checks.
        if (applicationId.isEmpty() || accessToken.isEmpty() || serverUrl.isEmpty() || mid.isEmpty()) return

        // config
        val value = MarketingCloudConfig.builder()
            .setPredictiveIntelligenceServerUrl("")
            .setInboxEnabled(false)
            .setUseLegacyPiIdentifier(true)
            .setGeofencingEnabled(false)
            .setProximityEnabled(false)
            .setMarkMessageReadOnInboxNotificationOpen(true)
            .setApplicationId(applicationId)
            .setAccessToken(accessToken)
            .setSenderId(senderId)
            .setPiAnalyticsEnabled(true)
            .setAnalyticsEnabled(true)
            .setMarketingCloudServerUrl(serverUrl)
            .setMid(mid)
            .setDelayRegistrationUntilContactKeyIsSet(isDelayRegistration)
            .setNotificationCustomizationOptions(
                NotificationCustomizationOptions(
                    R.drawable.notification_small,
                    null,
                    MultiRoleHandler.INSTANCE_0,
                    null
                )
            )
            .build(application)

        // apply
        MarketingCloudSdk.init(application, value) {
            logi("MarketingCloudSdk init complete.")
        }
    }

    /**
     * Returns null when the intent is null or lacks the Marketing Cloud message extra. Otherwise
     * it returns a new Bundle holding only that extra, under the same key, so the message can be
     * carried elsewhere.
     */
    fun getDeepLink(intent: Intent?): Bundle? {
        logd("[getDeepLink] intent=$intent")
        if (intent == null) return null
        var bundle: Bundle? = null
        val key = "com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE"
        if (intent.hasExtra(key)) {
            bundle = Bundle().apply {
                // getByteArrayExtra yields null if the extra is present but not a byte array, and
                // then the bundle stores null under the key.
                putByteArray(key, intent.getByteArrayExtra(key))
            }
        }
        return bundle
    }

    fun fetchDeepLink(activity: YLMainActivity, intent: Intent?) {
        logd("[fetchDeepLink] activity=$activity, intent=$intent")
        intent ?: return
        // extractMessage returns null for intents that were not opened from a Marketing Cloud
        // notification, and those intents are ignored.
        val nm = NotificationManager.extractMessage(intent) ?: return
        // Only the "url" custom key is used. A message without it opens nothing, and with it the
        // URL is turned into a redirect for this activity.
        nm.customKeys()["url"]?.let { url ->
            YLRedirectConfig.from(activity)
                .fakeEntry(url)
                .redirect()
        }
    }

    /**
     * Lets the app's Firebase messaging code decide whether a message belongs to Marketing Cloud
     * before calling handleMessage.
     */
    fun isMarketingCloudPush(message: RemoteMessage): Boolean {
        logd("[isMarketingCloudPush] message=$message")
        return PushMessageManager.isMarketingCloudPush(message)
    }

    fun handleMessage(message: RemoteMessage) {
        logd("[handleMessage] message=$message")
        // requestSdk runs the callback once the SDK instance is available, so this returns before
        // the message is processed.
        MarketingCloudSdk.requestSdk(
            TabbarJsonCallback(message)
        )
    }

    fun setContactKey(key: String) {
        logd("[setContactKey] key=$key")
        // The key is handed over asynchronously through requestSdk, like the other SDK calls here.
        MarketingCloudSdk.requestSdk(ContactKeySubscriber(key, 1))
    }

    fun setAttributes(attributes: Map<String, String>) {
        MarketingCloudSdk.requestSdk(
            TabbarJsonCallback(attributes)
        )
    }
}
