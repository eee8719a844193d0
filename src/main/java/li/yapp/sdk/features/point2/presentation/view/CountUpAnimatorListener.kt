/*
 * Listens to a count-up animation and, when it ends, sets the view to the exact original string.
 * Android also calls onAnimationEnd after a cancel.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.animation.Animator
import android.widget.TextView

internal class CountUpAnimatorListener(
    private val textView: TextView,
    private val text: String
): Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        textView.text = text
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
