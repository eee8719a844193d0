/*
 * Publishes events to shared EventSingleton channels after router actions complete. These
 * functions suspend, so callers launch them from a coroutine.
 */
package li.yapp.sdk.config

import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.event.YLFavoriteSaveDoneEvent
import li.yapp.sdk.event.YLReloadCouponFragmentEvent
import li.yapp.sdk.event.YLRouterActionUseEvent

internal suspend fun publishActionUseEvent() {
    EventSingleton.executedActionUse.produceEvent(YLRouterActionUseEvent(true))
}

internal suspend fun publishReloadAdvanceCouponEvent() {
    EventSingleton.reloadAdvanceCoupon.produceEvent(YLReloadCouponFragmentEvent())
}

internal suspend fun publishFavoriteSaveDoneEvent() {
    EventSingleton.savedFavorites.produceEvent(YLFavoriteSaveDoneEvent())
}
