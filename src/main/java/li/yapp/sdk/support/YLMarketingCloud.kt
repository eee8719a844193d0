package li.yapp.sdk.support

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.billing.rx.TabbarJsonCallback
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.b_2
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import app.pointcard.listeners.MultiRoleHandler
import java.util.Locale
import java.util.Objects
import li.yapp.sdk.R
import li.yapp.sdk.model.YLRedirectConfig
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
        val isDelayRegistration = application.getString(
            R.string.marketing_cloud_delay_registration_enabled
        ) == "1"
        val senderId = YLFirebase.getSenderId()
        logd("[initialize] applicationId=$applicationId")
        logd("[initialize] accessToken=***")
        logd("[initialize] serverUrl=$serverUrl")
        logd("[initialize] mid=$mid")
        logd("[initialize] isDelayRegistration=$isDelayRegistration")
        logd("[initialize] senderId=$senderId")
        // An app built without Marketing Cloud credentials skips initialisation quietly instead of
        // failing the checks below.
        if (applicationId.isEmpty() || accessToken.isEmpty() || serverUrl.isEmpty() || mid.isEmpty()) return

        // config
        val builder = b_2.a_2()
        builder.a("") // predictiveIntelligenceServerUrl
        builder.i = false // analyticsEnabled
        builder.j = false // piAnalyticsEnabled
        builder.m = false // inboxEnabled
        builder.o = true // useLegacyPiIdentifier
        builder.k = false // geofencingEnabled
        builder.l = false // proximityEnabled
        builder.n = true // markMessageReadOnInboxNotificationOpen
        builder.p = false // delayRegistrationUntilContactKeyIsSet
        builder.c = applicationId
        builder.d = accessToken
        builder.e = senderId
        // These override the false values set above, so analytics and PI analytics always end up
        // enabled.
        builder.j = true
        builder.i = true
        builder.f = serverUrl // marketingCloudServerUrl
        builder.g = mid
        // Replaces the default false set above with the value read from the resource, which counts
        // as enabled only when it is exactly "1".
        builder.p = isDelayRegistration
        builder.q = NotificationCustomizationOptions(
            R.drawable.notification_small,
            null,
            MultiRoleHandler.INSTANCE,
            null
        )

        // make build value
        builder.a = Objects.requireNonNull(application.packageName, "Null appPackageName")
        try {
            builder.b = Objects.requireNonNull(
                application.packageManager
                    .getPackageInfo(application.packageName, 0).versionName,
                "Null appVersionName"
            )
        } catch (ignored: Exception) {
            // If the version name is missing or the lookup throws, the literal text "null" is
            // used, so the later null check still passes.
            builder.b = "null"
        }
        // The empty string set above is only a placeholder; a null here means the earlier set was
        // skipped, and an empty one is replaced below by a URL derived from the MID.
        val predictiveUrl = builder.h
            ?: throw IllegalStateException("Property \"predictiveIntelligenceServerUrl\" has not been set")
        if (predictiveUrl == "") {
            var subdomain = builder.g
            if (subdomain == null) {
                builder.a("https://app.igodigital.com/api/v1/collect/process_batch")
            } else {
                // The MID is cut at its first hyphen. For "abc-123" the host becomes
                // "abc-123.collect.igodigital.com", the path segment "abc", and the MID is then
                // replaced by "abc".
                val splitIndex: Int = subdomain.lowercase(Locale.ENGLISH).indexOf("-")
                if (splitIndex != -1) {
                    subdomain = subdomain.substring(0, splitIndex)
                }
                builder.a(
                    String.format(
                        Locale.ENGLISH,
                        "https://%s.collect.igodigital.com/c2/%s/process_batch.json",
                        builder.g, subdomain
                    )
                )
                // This assignment must come after the URL is built, because the format call reads
                // the full MID from builder.g.
                builder.g = subdomain
            }
        }
        // An unset or blank server URL both count as missing, so require fails with a single
        // message.
        val hasServerUrl = try {
            val url = builder.f
                ?: throw IllegalStateException("Property \"marketingCloudServerUrl\" has not been set")
            TextUtils.getTrimmedLength(url) > 0
        } catch (e: Exception) {
            false
        }
        require(hasServerUrl) {
            "An App Endpoint (the Marketing Cloud Server URL) is required in order to configure the SDK. See http://salesforce-marketingcloud.github.io/JB4A-SDK-Android/create-apps/create-apps-overview.html for more information."
        }

        // check null
        val missingFields = if (builder.a == null) " appPackageName" else ""
        val missingFieldsVersion =
            if (builder.b == null) "$missingFields appVersionName" else missingFields
        val missingFieldsAppId =
            if (builder.c == null) "$missingFieldsVersion applicationId" else missingFieldsVersion
        val missingFieldsToken =
            if (builder.d == null) "$missingFieldsAppId accessToken" else missingFieldsAppId
        val missingFieldsUrl =
            if (builder.f == null) "$missingFieldsToken marketingCloudServerUrl" else missingFieldsToken
        val missingFieldsPredictiveUrl =
            if (builder.h == null) "$missingFieldsUrl predictiveIntelligenceServerUrl" else missingFieldsUrl
        val missingFieldsAnalyticsEnabled =
            if (builder.i == null) "$missingFieldsPredictiveUrl analyticsEnabled" else missingFieldsPredictiveUrl
        val missingFieldsPiAnalyticsEnabled =
            if (builder.j == null) "$missingFieldsAnalyticsEnabled piAnalyticsEnabled" else missingFieldsAnalyticsEnabled
        val missingFieldsGeofencingEnabled =
            if (builder.k == null) "$missingFieldsPiAnalyticsEnabled geofencingEnabled" else missingFieldsPiAnalyticsEnabled
        val missingFieldsProximityEnabled =
            if (builder.l == null) "$missingFieldsGeofencingEnabled proximityEnabled" else missingFieldsGeofencingEnabled
        val missingFieldsInboxEnabled =
            if (builder.m == null) "$missingFieldsProximityEnabled inboxEnabled" else missingFieldsProximityEnabled
        val missingFieldsMarkOpen =
            if (builder.n == null) "$missingFieldsInboxEnabled markMessageReadOnInboxNotificationOpen" else missingFieldsInboxEnabled
        val missingFieldsLegacyPi =
            if (builder.o == null) "$missingFieldsMarkOpen useLegacyPiIdentifier" else missingFieldsMarkOpen
        val missingFieldsDelayRegister =
            if (builder.p == null) "$missingFieldsLegacyPi delayRegistrationUntilContactKeyIsSet" else missingFieldsLegacyPi
        val missingFieldsNotificationOptions =
            if (builder.q == null) "$missingFieldsDelayRegister notificationCustomizationOptions" else missingFieldsDelayRegister
        check(missingFieldsNotificationOptions.isEmpty()) { "Missing required properties:$missingFieldsNotificationOptions" }
        // The two null arguments are fields this builder never sets; the order of the arguments
        // must match the constructor exactly.
        val value = b_2(
            builder.a,
            builder.b,
            builder.c,
            builder.d,
            builder.e,
            builder.f,
            builder.g,
            builder.h,
            builder.i,
            builder.j,
            builder.k,
            builder.l,
            builder.m,
            builder.n,
            null,
            builder.o,
            builder.p,
            builder.q,
            null
        )

        // enforce values
        require(
            builder.c.lowercase(Locale.ENGLISH)
                .matches(Regex("[0-9a-f]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89aAbB][a-f0-9]{3}-[a-f0-9]{12}"))
        ) { "The applicationId is not a valid UUID." }
        // These checks run after the config object is built, and any failure throws before the SDK
        // is initialised.
        require(builder.d.length == 24) { "The accessToken must be 24 characters." }
        val configSenderId: String? = builder.e
        // A null sender ID passes, but one that is blank after trimming does not.
        require(configSenderId == null || TextUtils.getTrimmedLength(configSenderId) != 0) {
            "The senderId cannot be empty."
        }
        val configMid: String? = builder.g
        require(configMid == null || TextUtils.getTrimmedLength(configMid) != 0) {
            "MID must not be empty."
        }

        // apply
        MarketingCloudSdk.init(application, value) {
            logi("MarketingCloudSdk init complete.")
        }
    }

    /**
     * Only the raw message extra is copied, as a byte array under the same key; other extras are
     * dropped, and null comes back when it is absent.
     */
    fun getDeepLink(intent: Intent?): Bundle? {
        logd("[getDeepLink] intent=$intent")
        if (intent == null) return null
        var bundle: Bundle? = null
        val key = "com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE"
        if (intent.hasExtra(key)) {
            bundle = Bundle().apply {
                putByteArray(key, intent.getByteArrayExtra(key))
            }
        }
        return bundle
    }

    fun fetchDeepLink(activity: YLMainActivity, intent: Intent?) {
        logd("[fetchDeepLink] activity=$activity, intent=$intent")
        intent ?: return
        // Returns quietly when the intent holds no notification message or the message has no
        // "url" custom key.
        val nm = NotificationManager.a(intent) ?: return
        nm.customKeys()["url"]?.let { url ->
            YLRedirectConfig.from(activity)
                .fakeEntry(url)
                .redirect()
        }
    }

    fun isMarketingCloudPush(message: RemoteMessage): Boolean {
        logd("[isMarketingCloudPush] message=$message")
        return PushMessageManager.d(message)
    }

    fun handleMessage(message: RemoteMessage) {
        logd("[handleMessage] message=$message")
        // Handing the message to the SDK through this callback lets processing wait until the SDK
        // is ready.
        MarketingCloudSdk.g(
            TabbarJsonCallback(message)
        )
    }

    fun setContactKey(key: String) {
        logd("[setContactKey] key=$key")
        // The second argument is passed as 1 by every caller here.
        MarketingCloudSdk.g(ContactKeySubscriber(key, 1))
    }

    fun setAttributes(attributes: Map<String, String>) {
        MarketingCloudSdk.g(
            TabbarJsonCallback(attributes)
        )
    }
}
