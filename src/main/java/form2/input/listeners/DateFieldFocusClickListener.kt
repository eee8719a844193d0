/*
 * On a click, moves focus into the year, month or day field of the item's focused binding, picked
 * by index.
 */
package form2.input.listeners

import android.view.View
import li.yapp.sdk.features.form2.presentation.view.item.input.InputDateComponentItem

class DateFieldFocusClickListener(
        val item: InputDateComponentItem,
        val index: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Any index other than 0 or 1 goes to the day field; a null binding makes the click do
        // nothing.
        when (index) {
            0 -> item.focusedBinding?.editYear?.requestFocus()
            1 -> item.focusedBinding?.editMonth?.requestFocus()
            else -> item.focusedBinding?.editDay?.requestFocus()
        }
    }
}
