/*
 * Fans one analytics event out to five tracking wrappers in a fixed order and builds the combined
 * label once for reuse. A start date, formatted in Tokyo time, prefixes the label sent to
 * yappliAnalytics, Google Analytics and YLAppsFlyer. YLKarteTracker and YLRepro instead receive
 * the raw cmsLabel in a property map, and YLRepro also gets the date as its own entry.
 */
package li.yapp.sdk.analytics

import android.content.Context
import li.yapp.sdk.analytics.constants.YLAnalyticsEventTracking
import li.yapp.sdk.support.YLAppsFlyer
import li.yapp.sdk.support.YLKarteTracker
import li.yapp.sdk.support.YLRepro
import li.yapp.sdk.util.YLISO8601Date
import java.util.Date
import java.util.TimeZone

/**
 * Yappli、Google Analytics、KARTE、Repro、AppsFlyerにイベントを送信します。
 */
suspend fun sendEventToAllServices(
    startDate: Date?,
    cmsLabel: String?,
    category: String,
    action: String,
    value: Long?,
    context: Context,
    tracking: YLAnalyticsEventTracking,
) {
    val startDateString = startDate?.let { date ->
        YLISO8601Date.getDateStringSeparateSlash(
            date,
            TimeZone.getTimeZone("Asia/Tokyo")
        )
    }

    // If the date string is D and cmsLabel is null, the label is D followed by a space; with no
    // date, the label falls back to cmsLabel, which may itself be null.
    var analyticsLabel = startDateString?.let { date -> "$date ${cmsLabel ?: ""}" }
    if (analyticsLabel == null) analyticsLabel = cmsLabel

    //Yappliに送信
    YLAnalytics.yappliAnalytics?.sendEventTracking(category, action, analyticsLabel, value)

    // Google Analyticsに送信
    YLGoogleAnalytics.sendEvent(
        context,
        tracking.screen,
        category,
        action,
        analyticsLabel,
        value
    )

    //KARTEに送信
    val properties: MutableMap<String, Any> = mutableMapOf()
    properties["category"] = category
    properties["action"] = action
    cmsLabel?.let { label -> properties["label"] = label }
    // A null label or value is left out of the map rather than stored, because the map's values
    // are non-null Any.
    value?.let { properties["value"] = it }
    YLKarteTracker.track(context, tracking.key, properties)

    //reproに送信
    val parameters: MutableMap<String, Any> = mutableMapOf()
    parameters["category"] = category
    parameters["action"] = action
    cmsLabel?.let { label -> parameters["label"] = label }
    value?.let { parameters["value"] = it }
    startDateString?.let { parameters["date"] = it }
    YLRepro.track(tracking.key, parameters)

    //AppsFlyerに送信
    YLAppsFlyer.sendEvent(
        context,
        category,
        action,
        analyticsLabel ?: "",
        value?.toString() ?: ""
    )
}
