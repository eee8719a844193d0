/*
 * Forwards one event straight to yappliAnalytics and does nothing when that instance is null.
 */
package li.yapp.sdk.analytics

/**
 * YappliにEvent Trackingを送信します。
 */
suspend fun sendEventTrackingForYappli(
    category: String,
    action: String,
    label: String?,
    value: Long?,
) {
    YLAnalytics.yappliAnalytics?.sendEventTracking(category, action, label, value)
}
