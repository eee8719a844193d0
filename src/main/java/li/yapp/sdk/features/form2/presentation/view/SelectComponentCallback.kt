/*
 * Serves as the (Int) -> Unit selection function for one input item. It always requests focus.
 * Only for a keyboard item past index 0 does it wait for the soft keyboard before scrolling.
 */
package li.yapp.sdk.features.form2.presentation.view

import androidx.databinding.ViewDataBinding
import li.yapp.sdk.core.presentation.extension.doOnSoftKeyboardOpened
import li.yapp.sdk.features.form2.presentation.view.item.input.BaseInputComponentItem

/**
 * Focuses [component], which sits at the given list position; an item below the first one that
 * takes keyboard input is scrolled to the top once the soft keyboard is open, and focused again.
 */
class SelectComponentCallback(
    private val component: BaseInputComponentItem<out ViewDataBinding>,
    private val fragment: Form2InputPageFragment
) : (Int) -> Unit {

    override fun invoke(componentIndex: Int) {
        component.requestFocus()
        if (componentIndex > 0 && component.hasKeyboardInput) {
            // With no activity attached, no scroll is scheduled and only the first focus request
            // happens.
            fragment.activity?.doOnSoftKeyboardOpened {
                fragment.smoothScrollTo(componentIndex) { component.requestFocus() }
            }
        }
    }
}
