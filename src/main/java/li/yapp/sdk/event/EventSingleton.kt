/*
 * Keeps one Channel per event type for the whole process. A producer calls produceEvent on a
 * channel, and collectors read that channel's events flow.
 */
package li.yapp.sdk.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's event channels: a screen produces an event and every screen collecting that channel
 * hears it. Events are not replayed to later collectors.
 */
object EventSingleton {

    /**
     * One channel of events. The buffer lets a producer go on without waiting for the collectors,
     * even when it produces from the thread the collectors run on.
     */
    class Channel<T> {
        /**
         * Once 64 events are waiting, emit suspends until the slowest collector catches up. With
         * no collector, an event is dropped at once.
         */
        private val flow = MutableSharedFlow<T>(extraBufferCapacity = 64)
        /**
         * This is a read-only view, so collectors cannot emit.
         */
        val events: SharedFlow<T> = flow.asSharedFlow()

        suspend fun produceEvent(event: T) {
            flow.emit(event)
        }
    }

    val reloadFragment = Channel<YLReloadFragmentEvent>()
    val savedFavorites = Channel<YLFavoriteSaveDoneEvent>()
    val reloadAdvanceCoupon = Channel<YLReloadCouponFragmentEvent>()
    val usedCoupon = Channel<YLCouponUsedEvent>()
    val executedActionUse = Channel<YLRouterActionUseEvent>()
    val clickedTelreTor = Channel<YLTelreTorClickEvent>()
    val closedTelreTorDialog = Channel<YLCloseTelreTorDialogEvent>()
}
