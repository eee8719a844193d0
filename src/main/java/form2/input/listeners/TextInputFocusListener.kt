/*
 * Handles focus for a text input: optionally shows the placeholder as a hint only while focused,
 * and reports blur to the view model.
 */
package form2.input.listeners

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem

class TextInputFocusListener(
        val useHint: Boolean,
        val editText: TextInputEditText,
        val item: InputTextComponentItem
): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (useHint) {
            editText.hint = if (hasFocus) {
                item.componentInfo.placeholder
            } else {
                ""
            }
        }

        if (!hasFocus) {
            item.viewModel.onComponentLostFocus(item.componentInfo)
        }

        // Forwarded last, after the view model has seen the blur.
        item.onFocusChangeListener?.onFocusChange(view, hasFocus)
    }
}
