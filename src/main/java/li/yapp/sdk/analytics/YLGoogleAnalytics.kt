/*
 * Builds Google Analytics event and screen hits and sends them through a Tracker. Both sendEvent
 * overloads use createEventBuilder, but they get their tracker in different ways. The Application
 * overload uses YLApplication's tracker. The Context overload makes a new tracker from the
 * ga_trackingId resource and sends nothing when that ID is empty. sendGAScreenTracking also uses
 * the YLApplication tracker.
 */
package li.yapp.sdk.analytics

import android.app.Application
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import li.yapp.sdk.R
import li.yapp.sdk.analytics.constants.YLAnalyticsScreen
import li.yapp.sdk.application.YLApplication

internal object YLGoogleAnalytics {
    /**
     * Sends event to Google Analytics.
     */
    fun sendEvent(
        application: Application,
        screen: YLAnalyticsScreen,
        category: String,
        action: String,
        label: String? = null,
        value: Long? = null
    ) {
        // Only a YLApplication exposes tracker, so any other Application drops the event without
        // sending.
        if (application is YLApplication) {
            var log = "GoogleAnalytics: Event for ${screen.cms}: category=$category action=$action"
            label?.let { log += " label=$it" }
            value?.let { log += " value=$it" }
            application.tracker?.send(
                createEventBuilder(
                    category,
                    action,
                    label,
                    value
                ).build()
            )
        }
    }

    /**
     * GoogleAnalytics用にScreenTrackingを送信する
     * @param screen スクリーン情報
     * @param name 画面名
     */
    fun sendGAScreenTracking(
        screen: YLAnalyticsScreen,
        name: String? = null,
    ) {
        val application = YLApplication.getApplication() ?: return
        // Values set on a tracker apply to this hit and to later hits from it, so a null name sets
        // the screen name to an empty string.
        application.tracker?.set("&cd", name ?: "")
        application.tracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun createEventBuilder(
        category: String,
        action: String,
        label: String? = null,
        value: Long? = null
    ) = HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action)
        .also { builder ->
            label?.let { builder.setLabel(it) }
            // Label and value are set only when non-null, so an event without them carries just
            // category and action.
            value?.let { builder.setValue(it) }
        }

    /**
     * Send event to Google Analytics.
     */
    fun sendEvent(
        context: Context,
        screen: YLAnalyticsScreen,
        category: String,
        action: String,
        label: String? = null,
        value: Long? = null
    ) {
        var log = "GoogleAnalytics: Event for ${screen.cms}: category=$category action=$action"
        label?.let { log += " label=$it" }
        value?.let { log += " value=$it" }

        getTracker(context)?.send(
            createEventBuilder(
                category,
                action,
                label,
                value
            ).build()
        )
    }

    private fun getTracker(applicationContext: Context): Tracker? {
        val trackingId = applicationContext.getString(R.string.ga_trackingId) ?: ""

        // An empty ID returns null, and the caller's safe call then skips the send.
        return if (trackingId.isEmpty()) {
            // トラッキングIDが無い場合は送信しない
            null
        } else {
            // Each lookup calls newTracker, so every event is sent through its own tracker with
            // advertising ID collection turned on.
            GoogleAnalytics.getInstance(applicationContext).newTracker(trackingId).apply {
                enableAdvertisingIdCollection(true)
            }
        }
    }
}
