/*
 * RxJava consumer for the coupon detail view model, with its role fixed by branch at construction.
 * Branch 0 handles a failed use and branch 1 a failed reload. Any other branch handles one
 * countdown tick. The emitted item t is ignored in every branch.
 */
package app.coupon.consumers

import android.app.Application
import io.reactivex.functions.Consumer
import li.yapp.sdk.R
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel

/**
 * ### Description
 * 			クーポン詳細の使用・再読込エラーとカウントダウン更新の処理。branch で処理を切り替える。
 */
class CouponDetailConsumer(val viewModel: YLCouponDetailViewModel,
        val branch: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (branch) {
            0 -> {
                // The use button is re-enabled before the error is shown, so the button does not
                // stay disabled after the failure.
                viewModel.useButtonEnabled = true
                viewModel.callback?.showUseErrorMessage()
            }
            1 -> {
                viewModel.callback?.showErrorSnackbar()
            }
            else -> {
                // The counter is decremented before the check, so the tick that reaches zero still
                // writes its remaining-time text.
                viewModel.countdownSeconds--
                if (viewModel.countdownSeconds <= 0) {
                    // Once the count is zero or below, the countdown colour switches to the
                    // short-time colour and the countdown is cancelled.
                    viewModel.couponData.value?.designConfig?.countdownTimeColor?.value = viewModel.couponData.value?.designConfig?.countdownShortTimeColor
                    viewModel.cancelCountdown()
                }
                // Integer division splits the seconds, for example 90061 gives 1 day, 1 hour, 1
                // minute and 1 second.
                val days = viewModel.countdownSeconds / (60 * 60 * 24)
                val hours = viewModel.countdownSeconds / (60 * 60) % 24
                val minutes = viewModel.countdownSeconds / 60 % 60
                val seconds = viewModel.countdownSeconds % 60
                viewModel.couponData.value?.countdownRemain?.value = when {
                    // Any whole day left selects the days-only format, so 90061 shows just the day
                    // count.
                    days > 0 -> {
                        val formatString = viewModel.getApplication<Application>().getString(R.string.coupon_detail_countdown_timer_days, days)
                        String.format(formatString)
                    }
                    else -> {
                        // Below one day, hours, minutes and seconds are shown; 3661 gives 1, 1 and
                        // 1.
                        val formatString = viewModel.getApplication<Application>().getString(R.string.coupon_detail_countdown_timer_hours, hours, minutes, seconds)
                        String.format(formatString)
                    }
                }
            }
        }
    }
}
