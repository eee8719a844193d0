/*
 * Adds a layout attribute that caps a TextView's length in grapheme clusters rather than UTF-16
 * chars. It appends an input filter that trims each edit, and graphemeBoundaries does the counting
 * with ICU's character break iterator.
 */
@file:JvmName("TextViewBindingAdapterKt")

package li.yapp.sdk.core.presentation.view.util.binding

import android.icu.text.BreakIterator
import android.text.InputFilter
import android.widget.TextView
import androidx.databinding.BindingAdapter

/** Limits the text to [max] characters as a reader counts them (grapheme clusters, so an emoji is one). */
@BindingAdapter("maxGraphemeCluster")
fun setMaxGraphemeCluster(textView: TextView, max: Int) {
    textView.filters = textView.filters + InputFilter { source, start, end, dest, dstart, dend ->
        val kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length)
        val inserted = source.subSequence(start, end).toString()
        // This is the number of clusters left once the replaced range is removed, so the edit may
        // add at most this many.
        val room = max - graphemeBoundaries(kept).size
        val boundaries = graphemeBoundaries(inserted)
        when {
            // Returning null accepts the edit as typed; returning "" rejects it entirely.
            boundaries.size <= room -> null
            room <= 0 -> ""
            else -> inserted.substring(0, boundaries[room - 1])
        }
    }
}

/** The end offset of each grapheme cluster of [text]. */
private fun graphemeBoundaries(text: String): List<Int> {
    val iterator = BreakIterator.getCharacterInstance().apply { setText(text) }
    // Empty text gives an empty list, because next() returns DONE at once.
    return generateSequence { iterator.next().takeIf { it != BreakIterator.DONE } }.toList()
}
