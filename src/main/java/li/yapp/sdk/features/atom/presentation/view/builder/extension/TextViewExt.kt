/*
 * Copies a Text appearance onto a TextView: the font's size, color and style, a fixed line count
 * with end ellipsis when the count is positive, setGoneIfEmpty otherwise, and the alignment.
 */
package li.yapp.sdk.features.atom.presentation.view.builder.extension

import android.text.TextUtils
import android.widget.TextView
import li.yapp.sdk.core.domain.util.Sp
import li.yapp.sdk.features.atom.domain.entity.appearance.Text
import li.yapp.sdk.view.binding.setGoneIfEmpty

internal fun TextView.applyAppearance(textAppearance: Text) {
    textSize = textAppearance.font.size.value
    setTextColor(textAppearance.font.color)
    // With a null typeface, Android picks the default family in the requested style.
    setTypeface(null, textAppearance.font.typeface)

    // Lines
    if (textAppearance.lineCount > 0) {
        setLines(textAppearance.lineCount)
    } else {
        setGoneIfEmpty(true)
    }
    // [ELLIPSIS (...)]
    ellipsize = if (textAppearance.lineCount > 0) TextUtils.TruncateAt.END else null

    // [ALIGN]
    textAlignment = textAppearance.align
}
