/*
 * Handles a tap on the brand row: closes the soft keyboard through the view model, then has the
 * fragment open the brand drill-down with the current brand preselected.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel

internal class SearchBrandAction(
    private val fragment: YLValviLiaSearchFragment,
    private val drillDownInfo: SearchDrillDownInfo,
    private val itemData: YLValviLiaSearchViewModel.SearchItemData,
) : () -> Unit {

    // ブランド
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()

        // Empty when no brand is set, otherwise a one-item list.
        val selectedItems = listOfNotNull(itemData.currentParam.brandId)
        val queryParams = itemData.queryParams
        fragment.transitToDrillDownFragment(drillDownInfo, selectedItems, queryParams)
    }
}
