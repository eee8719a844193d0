/*
 * Runs when a favorite change on a list cell completes. Index 0 marks the cell as a favorite and
 * adds its id to the view model's set. Any other index clears the flag and removes the id. The set
 * is skipped when it is null.
 */
package app.rx.favorite

import io.reactivex.functions.Action
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel

class FavoriteCellAction(private val cell: YLValviLiaCell, private val listViewModel: YLValviLiaListViewModel, private val caseIndex: Int) : Action {
    override fun run() {
        when (caseIndex) {
            0 -> {
                cell.isFavorite = true
                listViewModel.favoriteIds?.add(cell.favoriteId)
            }
            else -> {
                cell.isFavorite = false
                listViewModel.favoriteIds?.remove(cell.favoriteId)
            }
        }
    }
}
