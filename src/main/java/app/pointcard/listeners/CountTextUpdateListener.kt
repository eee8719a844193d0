/*
 * Copies each integer frame of a value animation into a text view, with or without digit grouping.
 */
package app.pointcard.listeners

import android.animation.ValueAnimator
import android.widget.TextView

class CountTextUpdateListener(@JvmField val textView: TextView, @JvmField val formatWithGrouping: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames whose animated value is not an Int are skipped, and the text keeps its last
        // value.
        val value = animation.animatedValue as? Int ?: return
        // With grouping on, 1234567 becomes "1,234,567" under an English default locale. With
        // grouping off, it stays "1234567".
        textView.text = if (formatWithGrouping) {
            "%,d".format(value)
        } else {
            value.toString()
        }
    }
}
