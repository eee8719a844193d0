/*
 * Handles favorite status results on the detail screen. Index 0 writes the loaded Boolean, and
 * index 1 falls back to false on a load error. Indexes 2 and 3 undo a failed change by calling the
 * opposite use-case method and show the error snackbar.
 */
package app.rx.favorite

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel

class FavoriteStatusConsumer(private val viewModel: YLValviLiaDetailViewModel, private val caseIndex: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val t = t as Boolean
                viewModel.isFavorite.value = t
            }
            1 -> {
                val t = t as Throwable
                "[getFavoriteStatus][error] error.message=${t.message}"
                viewModel.isFavorite.value = false
            }
            2 -> {
                val t = t as Throwable
                "[changeFavoriteStatus][error] error.message=${t.message}"
                // The re-add runs on the computation scheduler, so its completion sets true
                // through FavoriteStatusAction 3, which uses postValue rather than setValue.
                viewModel.detailUseCase.addFavorite(viewModel.favoriteId, false)
                        .subscribeOn(Schedulers.computation())
                        .doOnComplete(FavoriteStatusAction(viewModel, 3))
                        .subscribe()
                viewModel.callback.showFavoriteErrorSnackbar()
            }
            else -> {
                val t = t as Throwable
                "[changeFavoriteStatus][error] error.message=${t.message}"
                // This mirrors index 2: the delete completes off the main thread, and
                // FavoriteStatusAction 2 posts false.
                viewModel.detailUseCase.deleteFavorite(viewModel.favoriteId, false)
                        .subscribeOn(Schedulers.computation())
                        .doOnComplete(FavoriteStatusAction(viewModel, 2))
                        .subscribe()
                viewModel.callback.showFavoriteErrorSnackbar()
            }
        }
    }
}
