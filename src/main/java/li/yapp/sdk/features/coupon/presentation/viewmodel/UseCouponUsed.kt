package li.yapp.sdk.features.coupon.presentation.viewmodel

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
