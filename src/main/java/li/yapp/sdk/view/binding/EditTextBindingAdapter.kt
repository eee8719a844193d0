/*
 * EditText binding adapters for focus-driven keyboard handling and for text versus hint styling;
 * pendingFocusRequest is the slot that KeyboardRequest checks and clears.
 */
package li.yapp.sdk.view.binding

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import androidx.databinding.BindingAdapter
import app.view.EditTextFocusListener

// The latest posted keyboard request; older requests skip their work
@JvmField
var pendingFocusRequest: Runnable? = null

@BindingAdapter("app:displayKeyboardWhenGettingFocus")
fun EditText.setDisplayKeyboardWhenGettingFocus(enabled: Boolean) {
    // The listener already set is handed in as delegate before being replaced.
    onFocusChangeListener = EditTextFocusListener(
        editText = this,
        delegate = onFocusChangeListener
    )
}

@BindingAdapter(
    "app:textStyle",
    "app:hint",
    "app:num_textSizeHint",
    "app:textStyleHint",
    requireAll = false
)
/**
 * With requireAll false, attributes left out arrive as null and their step is skipped; the
 * typeface uses textStyleHint while the field is empty and textStyle once it has text.
 */
fun EditText.setTextStyleHint(
    textStyle: Int?,
    hint: String?,
    textSizeHint: Int?,
    textStyleHint: Int?
) {
    // text or hint
    val hasText = !text.isNullOrEmpty()
    if (!hasText) {
        textStyleHint?.let {
            setTypeface(null, it)
        }
    }
    // text
    if (hasText) {
        textStyle?.let {
            setTypeface(null, it)
        }
    }
    // A hint size wraps the whole hint in a dp-sized span, e.g. 12 gives a 12dp hint; a null or
    // empty hint keeps the current one.
    if (!hint.isNullOrEmpty()) {
        textSizeHint?.let {
            val spString = SpannableString(hint)
            spString.setSpan(
                AbsoluteSizeSpan(it, true),
                0, spString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.hint = SpannedString(spString)
        } ?: setHint(hint)
    }
}
