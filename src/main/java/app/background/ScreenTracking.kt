/*
 * Reports a view of an e-commerce screen to several analytics destinations through YLAnalytics
 * when a Completable subscribes. Kind 0 marks it as the EC_DETAIL screen and any other kind as
 * EC_MASTER. Apart from that constant, both branches make the same four calls with the same title,
 * screen name id and id, then complete.
 */
package app.background

import android.app.Activity
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.analytics.constants.YLAnalyticsScreen

class ScreenTracking(
    val title: String,
    val screenNameId: String,
    val activity: Activity,
    val id: String,
    val kind: Int
) : CompletableOnSubscribe {
    @Throws(Exception::class)
    override fun subscribe(e: CompletableEmitter) {
        // The four sends run in the same order in both branches and completion follows the last
        // one; an exception from any send stops those after it.
        when (kind) {
            0 -> {
                YLAnalytics.sendScreenTrackingForYappli(
                    title, screenNameId
                )
                YLAnalytics.sendScreenToGoogleAndAppsFlyer(
                    activity, YLAnalyticsScreen.EC_DETAIL, title, id
                )
                YLAnalytics.sendKarteScreenView(activity, YLAnalyticsScreen.EC_DETAIL, title)
                YLAnalytics.sendReproViewContent(id, title)
                e.onComplete()
            }
            else -> {
                YLAnalytics.sendScreenTrackingForYappli(
                    title, screenNameId
                )
                YLAnalytics.sendScreenToGoogleAndAppsFlyer(
                    activity, YLAnalyticsScreen.EC_MASTER, title, id
                )
                YLAnalytics.sendKarteScreenView(activity, YLAnalyticsScreen.EC_MASTER, title)
                YLAnalytics.sendReproViewContent(id, title)
                e.onComplete()
            }
        }
    }
}
