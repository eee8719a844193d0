/*
 * RxJava consumer for the coupon list view model. Branch 0 shows an error snackbar and any other
 * branch asks the callback to update favorites.
 */
package app.coupon.consumers

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel

/**
 * ### Description
 * 			エラー発生時の処理。branch で処理を切り替える。
 */
class CouponViewModelConsumer(val viewModel: YLCouponViewModel,

        val branch: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(branch){
            0 -> {
                viewModel.callback?.showErrorSnackbar()
            }
            else -> {
                viewModel.callback?.updateFavorites()
            }
        }
    }
}
