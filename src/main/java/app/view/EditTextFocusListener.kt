/*
 * Schedules a keyboard request on every focus change and forwards the event to an optional
 * delegate.
 */
package app.view

import android.view.View
import android.widget.EditText
import li.yapp.sdk.view.binding.KeyboardRequest
import li.yapp.sdk.view.binding.pendingFocusRequest

internal class EditTextFocusListener(
        private val editText: EditText,
        private val delegate: View.OnFocusChangeListener?
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val runnable = KeyboardRequest(
                hasFocus,
                editText
        )
        // The shared pending reference is replaced on each change, so it always points to the
        // latest request.
        pendingFocusRequest = runnable
        // Posting runs the request later on the view's thread, not inside this callback.
        editText.post(runnable)
        delegate?.onFocusChange(view, hasFocus)
    }
}
