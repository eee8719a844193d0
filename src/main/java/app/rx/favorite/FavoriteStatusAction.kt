/*
 * Sets the detail view model's favorite flag once a call completes. Indexes 0 and 1 write false
 * and true with setValue, which LiveData requires on the main thread. Indexes 2 and 3 use
 * postValue, which works from any thread.
 */
package app.rx.favorite

import io.reactivex.functions.Action
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel

class FavoriteStatusAction(private val viewModel: YLValviLiaDetailViewModel, private val caseIndex: Int) : Action {
    override fun run() {
        when (caseIndex) {
            0 -> {
                viewModel.isFavorite.value = false
            }
            1 -> {
                viewModel.isFavorite.value = true
            }
            2 -> {
                viewModel.isFavorite.postValue(false)
            }
            else -> {
                viewModel.isFavorite.postValue(true)
            }
        }
    }
}
