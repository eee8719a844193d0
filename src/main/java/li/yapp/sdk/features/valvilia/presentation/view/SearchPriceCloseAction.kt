/*
 * Only asks the view model to close the soft keyboard; no search parameter changes.
 */
package li.yapp.sdk.features.valvilia.presentation.view

internal class SearchPriceCloseAction(
    private val fragment: YLValviLiaSearchFragment,
) : () -> Unit {

    // 価格
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()
    }
}
