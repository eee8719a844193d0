/*
 * Sends one e-commerce analytics event through YLAnalytics when an RxJava Completable subscribes,
 * choosing the event type from kind and passing category, action, label and value along unchanged.
 * Kind 0 is add-to-cart, 1 is color change, 2 is image expand and 3 is size change; any other
 * value sends move-to-cart. Completion is signalled only after the send call returns, so an
 * exception from it skips onComplete.
 */
package app.background

import android.app.Activity
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.analytics.constants.YLAnalyticsEventTracking

/**
 * value may be null and is forwarded as it is; kind is the only selector, and it gets no range
 * check.
 */
class EcEventTracking(
    val activity: Activity,
    val category: String,
    val action: String,
    val label: String,
    val value: Long?,
    val kind: Int
) : CompletableOnSubscribe {
    @Throws(Exception::class)
    override fun subscribe(e: CompletableEmitter) {
        when (kind) {
            0 -> {
                YLAnalytics.sendEventWithActivity(
                    activity,
                    YLAnalyticsEventTracking.EC_ADD_CART,
                    category,
                    action,
                    label = label,
                    value = value
                )
                e.onComplete()
            }
            1 -> {
                YLAnalytics.sendEventWithActivity(
                    activity,
                    YLAnalyticsEventTracking.EC_COLOR_CHANGE,
                    category,
                    action,
                    label = label,
                    value = value
                )
                e.onComplete()
            }
            2 -> {
                YLAnalytics.sendEventWithActivity(
                    activity,
                    YLAnalyticsEventTracking.EC_IMAGE_EXPAND,
                    category,
                    action,
                    label = label,
                    value = value
                )
                e.onComplete()
            }
            3 -> {
                YLAnalytics.sendEventWithActivity(
                    activity,
                    YLAnalyticsEventTracking.EC_SIZE_CHANGE,
                    category,
                    action,
                    label = label,
                    value = value
                )
                e.onComplete()
            }
            else -> {
                YLAnalytics.sendEventWithActivity(
                    activity,
                    YLAnalyticsEventTracking.EC_MOVE_CART,
                    category,
                    action,
                    label = label,
                    value = value
                )
                e.onComplete()
            }
        }
    }
}
