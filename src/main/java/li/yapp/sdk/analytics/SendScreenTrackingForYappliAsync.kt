/*
 * Sends a screen hit named by title, or by path if title is null or empty.
 */
package li.yapp.sdk.analytics

/**
 * 画面ごとのトラッキングを取ります。
 */
suspend fun sendScreenTrackingForYappliAsync(title: String?, path: String) {
    val screenName = if (!title.isNullOrEmpty()) title else path

    YLAnalytics.yappliAnalytics?.sendScreenTracking(screenName, path)
}
