/*
 * Handles a tap on the color row: closes the soft keyboard, then opens the color drill-down with
 * every currently chosen color preselected.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel

internal class SearchColorAction(
    private val fragment: YLValviLiaSearchFragment,
    private val drillDownInfo: SearchDrillDownInfo,
    private val itemData: YLValviLiaSearchViewModel.SearchItemData,
) : () -> Unit {

    // カラー
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()

        // An inactive row still closes the keyboard but opens nothing.
        if (!drillDownInfo.isActive) {
            return
        }

        // With no colors chosen, the drill-down starts with nothing selected.
        val selectedItems = itemData.currentParam.colorIds ?: emptyList()
        val queryParams = itemData.queryParams
        fragment.transitToDrillDownFragment(drillDownInfo, selectedItems, queryParams)
    }
}
