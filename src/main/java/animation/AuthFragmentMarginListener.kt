/*
 * Slides the login form's logo, ID and password elements by adding the animated value to each
 * element's base margin in the view model. It also fades the inputs in during the last tenth of
 * the run, measured against anxLength.
 */
package animation

import android.animation.ValueAnimator
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthFragment

class AuthFragmentMarginListener(val anxLength: Int,
                                 val fragment: YLAuthFragment,
                                 val logoDiff: Int,
                                 val idDiff: Int,
                                 val idEditDiff: Int,
                                 val idLineDiff: Int,
                                 val passwordDiff: Int,
                                 val passwordEditDiff: Int,
                                 val passwordLineDiff: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        if (value is Float) {
            val moving = value
            val ratio = value / anxLength
            // Truncated toward zero, so 12.7 moves every element by 12.
            val offset = moving.toInt()

            fragment.viewModel.logoMarginTop.value = logoDiff + offset
            fragment.viewModel.idLabelMarginTop.value = idDiff + offset
            fragment.viewModel.idInputMarginTop.value = idEditDiff + offset
            fragment.viewModel.idUnderlineMarginTop.value = idLineDiff + offset
            fragment.viewModel.passwordLabelMarginTop.value = passwordDiff + offset
            fragment.viewModel.passwordInputMarginTop.value = passwordEditDiff + offset
            fragment.viewModel.passwordUnderlineMarginTop.value = passwordLineDiff + offset

            // Example: anxLength 200 and value 190 give ratio 0.95 and alpha 0.5, and alpha
            // reaches 1 at 200. Below 0.9, inputAlpha is left as it was.
            if (ratio >= 0.9F) {
                val alpha = (ratio - 0.9F) * 10F
                fragment.viewModel.inputAlpha.value = alpha
            }
        }
    }
}
