/*
 * Sends the typed minimum price text to the view model; the maximum action passes false instead.
 */
package li.yapp.sdk.features.valvilia.presentation.view

internal class SearchMinPriceAction(
    private val fragment: YLValviLiaSearchFragment,
) : (String) -> Unit {

    // 価格(min)
    override operator fun invoke(minPrice: String) {
        fragment.viewModel.setPriceParam(minPrice, true)
    }
}
