/*
 * Only asks the view model to close the soft keyboard; the sort choice stays unchanged.
 */
package li.yapp.sdk.features.valvilia.presentation.view

internal class SearchSortCloseAction(
    private val fragment: YLValviLiaSearchFragment,
) : () -> Unit {

    // 並び替え
    override operator fun invoke() {
        fragment.viewModel.onSoftwareKeyboardCloseRequest()
    }
}
