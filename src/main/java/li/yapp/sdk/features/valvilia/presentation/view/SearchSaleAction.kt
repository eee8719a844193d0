/*
 * Closes the soft keyboard, then hands the whole list of sale toggles to the view model in one
 * call.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

internal class SearchSaleAction(
    private val fragment: YLValviLiaSearchFragment,
) : (List<QueryParamInfo.Toggle>) -> Unit {

    // 割引価格
    override operator fun invoke(toggles: List<QueryParamInfo.Toggle>) {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()
        fragment.viewModel.setSaleParam(toggles)
    }
}
