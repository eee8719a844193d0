/*
 * Rolls a list cell back after a favorite change fails. It resets the cell flag and switch, calls
 * the opposite use-case method with false as the second argument, and shows an error snackbar.
 * Index 0 reverts to not-favorite; any other index reverts to favorite.
 */
package app.rx.favorite

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel

class FavoriteCellErrorConsumer(private val cell: YLValviLiaCell, private val listViewModel: YLValviLiaListViewModel, private val caseIndex: Int) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val t = t as Throwable
                "[changeFavorite][error] error.message=${t.message}"
                cell.isFavorite = false
                cell.favoriteView?.changeSwitchStatus(false)
                // The subscription runs on the computation scheduler and is not kept. Its outcome
                // is not observed here, and the snackbar shows without waiting for it.
                listViewModel.listUseCase
                        .deleteFavorite(cell.favoriteId, false)
                        .subscribeOn(Schedulers.computation())
                        .subscribe()
                listViewModel.callback.showFavoriteErrorSnackbar()
            }
            else -> {
                val t = t as Throwable
                "[changeFavorite][error] error.message=${t.message}"
                cell.isFavorite = true
                cell.favoriteView?.changeSwitchStatus(true)
                listViewModel.listUseCase
                        .addFavorite(cell.favoriteId, false)
                        .subscribeOn(Schedulers.computation())
                        .subscribe()
                listViewModel.callback.showFavoriteErrorSnackbar()
            }
        }
    }
}
