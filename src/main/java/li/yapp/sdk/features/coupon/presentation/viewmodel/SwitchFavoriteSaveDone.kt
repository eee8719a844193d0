package li.yapp.sdk.features.coupon.presentation.viewmodel

import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.event.YLFavoriteSaveDoneEvent

/**
 * Tells listeners that a favourite change was saved.
 */
suspend fun switchFavoriteSaveDone() {
    EventSingleton.savedFavorites.produceEvent(YLFavoriteSaveDoneEvent())
}
