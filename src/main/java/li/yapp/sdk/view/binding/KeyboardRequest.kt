/*
 * Runnable that shows or hides the soft keyboard for one EditText, but only while it is still the
 * request held in pendingFocusRequest.
 */
package li.yapp.sdk.view.binding

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.getSystemService

class KeyboardRequest(
    val showKeyboard: Boolean,
    val editText: EditText
) : Runnable {
    override fun run() {
        if (pendingFocusRequest != this) {
            return
        }

        // Clearing the slot lets each request act at most once.
        pendingFocusRequest = null

        // If no InputMethodManager is available, either branch does nothing.
        if (showKeyboard) {
            editText.context
                .getSystemService<InputMethodManager>()
                ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            editText.context
                .getSystemService<InputMethodManager>()
                ?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}
