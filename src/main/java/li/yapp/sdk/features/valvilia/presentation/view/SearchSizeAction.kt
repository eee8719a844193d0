/*
 * Handles a tap on the size row: closes the soft keyboard, then opens the size drill-down with
 * every currently chosen size preselected.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel

internal class SearchSizeAction(
    private val fragment: YLValviLiaSearchFragment,
    private val drillDownInfo: SearchDrillDownInfo,
    private val itemData: YLValviLiaSearchViewModel.SearchItemData,
) : () -> Unit {

    // サイズ
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()

        // An inactive row still closes the keyboard but opens nothing.
        if (!drillDownInfo.isActive) {
            return
        }

        // With no sizes chosen, the drill-down starts with nothing selected.
        val selectedItems = itemData.currentParam.sizeIds ?: emptyList()
        val queryParams = itemData.queryParams
        fragment.transitToDrillDownFragment(drillDownInfo, selectedItems, queryParams)
    }
}
