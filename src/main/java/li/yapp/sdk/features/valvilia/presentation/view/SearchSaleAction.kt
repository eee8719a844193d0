package li.yapp.sdk.features.valvilia.presentation.view

internal class SearchSaleAction(
    private val fragment: YLValviLiaSearchFragment,
) : (List<String>) -> Unit {

    // 割引価格
    override operator fun invoke(toggles: List<String>) {
        // The keyboard is closed before the sale toggles are applied, so focus leaves the price
        // fields.
        fragment.viewModel.onSoftwareKeyboardCloseRequest()
        fragment.viewModel.setSaleParam(toggles)
    }
}
