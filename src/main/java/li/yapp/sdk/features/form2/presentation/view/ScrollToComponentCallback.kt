/*
 * Binds a fixed list index to a selection function so that both run later as one no-argument
 * action.
 */
package li.yapp.sdk.features.form2.presentation.view

/**
 * Runs when the scroll to a component has stopped: selects the component at [index].
 */
class ScrollToComponentCallback(
    private val selectComponent: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        selectComponent(index)
    }
}
