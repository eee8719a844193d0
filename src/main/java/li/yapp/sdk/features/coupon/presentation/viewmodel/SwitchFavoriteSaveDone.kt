package li.yapp.sdk.features.coupon.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.event.YLFavoriteSaveDoneEvent

/**
 * Tells listeners that a favourite change was saved.
 */
suspend fun switchFavoriteSaveDone() {
    EventSingleton.savedFavorites.produceEvent(YLFavoriteSaveDoneEvent())
}

/**
 * The coroutine body launched once a favourite toggle is saved: runs [switchFavoriteSaveDone].
 * The argument is the continuation slot of a coroutine body; it is not used.
 */
class YLCouponDetailViewModelSwitchFavorite111(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = switchFavoriteSaveDone()
}
