/*
 * Sends the typed maximum price text to the view model; the minimum action passes true instead.
 */
package li.yapp.sdk.features.valvilia.presentation.view

internal class SearchMaxPriceAction(
    private val fragment: YLValviLiaSearchFragment,
) : (String) -> Unit {

    // 価格(max)
    override operator fun invoke(maxPrice: String) {
        fragment.viewModel.setPriceParam(maxPrice, false)
    }
}
