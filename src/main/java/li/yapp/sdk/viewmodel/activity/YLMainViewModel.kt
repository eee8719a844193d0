/*
 * Main-activity ViewModel that starts use-case streams on the io scheduler and routes their errors
 * to logging handlers.
 */
package li.yapp.sdk.viewmodel.activity

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import app.callbacks2.ActionConsumer
import app.callbacks2.LoggingConsumer
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.usecase.activity.YLMainUseCase

class YLMainViewModel(
    internal val mainUseCase: YLMainUseCase
): ViewModel() {

    companion object


    @SuppressLint("CheckResult")
    fun changeOverFavorite() {
        // The completion callback is empty; only failures reach the handler.
        mainUseCase.changeOverFavorite()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
            }, LoggingConsumer.changeOverFavoriteErrorHandler
            )
    }

    @SuppressLint("CheckResult")
    fun shareCoupon() {
        // Resubscribes up to 5 times on error before the logging handler receives it. Successful
        // values go to an ActionConsumer built with this ViewModel.
        mainUseCase.shareCouponData()
            .retry(5)
            .subscribeOn(Schedulers.io())
            .subscribe(ActionConsumer(this), LoggingConsumer.shareCouponErrorHandler)
    }
}
