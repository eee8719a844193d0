/*
 * Closes the soft keyboard, then passes the chosen sort option to the view model as the new sort
 * parameter.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

internal class SearchSortAction(
    private val fragment: YLValviLiaSearchFragment,
) : (QueryParamInfo.Sort) -> Unit {

    // 並び替え
    override operator fun invoke(sort: QueryParamInfo.Sort) {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()
        fragment.viewModel.setSortParam(sort)
    }
}
