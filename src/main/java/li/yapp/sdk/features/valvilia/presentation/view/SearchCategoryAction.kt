/*
 * Handles a tap on the category row: closes the soft keyboard through the view model, then has the
 * fragment open the category drill-down with the current category preselected.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel

internal class SearchCategoryAction(
    private val fragment: YLValviLiaSearchFragment,
    private val drillDownInfo: SearchDrillDownInfo,
    private val itemData: YLValviLiaSearchViewModel.SearchItemData,
) : () -> Unit {

    // カテゴリ
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()

        // Empty when no category is set, otherwise a one-item list.
        val selectedItems = listOfNotNull(itemData.currentParam.categoryId)
        val queryParams = itemData.queryParams
        fragment.transitToDrillDownFragment(drillDownInfo, selectedItems, queryParams)
    }
}
