/*
 * Only asks the view model to close the soft keyboard; the sale toggles stay unchanged.
 */
package li.yapp.sdk.features.valvilia.presentation.view

internal class SearchSaleCloseAction(
    private val fragment: YLValviLiaSearchFragment,
) : () -> Unit {

    // 割引価格
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()
    }
}
