package li.yapp.sdk.features.coupon.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.event.YLCouponUsedEvent
import li.yapp.sdk.features.coupon.domain.YLCoupon

/**
 * Publishes the used event first, then reports the use to the review use case.
 */
suspend fun useCouponUsed(coupon: YLCoupon, viewModel: YLCouponDetailViewModel) {
    EventSingleton.usedCoupon.produceEvent(YLCouponUsedEvent(coupon))
    viewModel.reviewUseCase.usedCoupon()
}

/**
 * The coroutine body launched once a coupon use is accepted: runs [useCouponUsed]. The third
 * argument is the continuation slot of a coroutine body; it is not used.
 */
class YLCouponDetailViewModelUseCoupon112(
    private val coupon: YLCoupon,
    private val viewModel: YLCouponDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = useCouponUsed(coupon, viewModel)
}
