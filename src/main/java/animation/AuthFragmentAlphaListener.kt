/*
 * Turns an animator's float value into a cross-fade between two container alphas in the fragment's
 * view model, with variant choosing the pair. The two alphas always sum to 1, and non-float values
 * are ignored.
 */
package animation

import android.animation.ValueAnimator
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthFragment

class AuthFragmentAlphaListener(val fragment: YLAuthFragment, val variant: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        if (value is Float) {
            val alpha = value
            when (variant) {
                0 -> {
                    // At 0.25 the send-mail container gets 0.75 and the complete container gets
                    // 0.25.
                    fragment.viewModel.sendMailContainerAlpha.value = 1F - alpha
                    fragment.viewModel.sendMailCompleteContainerAlpha.value = alpha
                }
                1 -> {
                    fragment.viewModel.inputContainerAlpha.value = alpha
                    fragment.viewModel.forgetContainerAlpha.value = 1F - alpha
                }
                2 -> {
                    // Same pair as variant 1, with the direction reversed.
                    fragment.viewModel.inputContainerAlpha.value = 1F - alpha
                    fragment.viewModel.forgetContainerAlpha.value = alpha
                }
                else -> {
                    fragment.viewModel.splashContainerAlpha.value = 1F - alpha
                    fragment.viewModel.inputContainerAlpha.value = alpha
                }
            }
        }
    }
}
